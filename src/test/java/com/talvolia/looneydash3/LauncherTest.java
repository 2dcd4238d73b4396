/*
 * Finds the launcher activity from the manifest instead of naming it, so the test fails if the
 * launcher entry points elsewhere. It then checks that the started screen is MainLooney and did
 * not finish itself during setup.
 */
package com.talvolia.looneydash3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1, and the README's start: opens what the launcher intent resolves to, as the home screen would. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void launcherIntentOpensMainLooney() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String name = context.getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        // asSubclass throws ClassCastException if the resolved name is not an Activity.
        Activity started = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch)
                .setup().get();
        System.out.println("Started " + started.getClass().getName() + " from the launcher intent");
        assertEquals(MainLooney.class, started.getClass());
        assertFalse(started.isFinishing());
    }
}
