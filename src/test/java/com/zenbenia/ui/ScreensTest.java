/*
 * Drives the map and play screens under Robolectric with a FakeBillingService bound before each
 * test, and fires game events through SDK to check which screen receives them. Assertions read
 * Robolectric's captured logs, dialogs, toasts and started activities, along with the service's
 * request list. Most tests open the map first and then idle the main looper, so the screen has
 * finished its billing query before events arrive.
 */
package com.zenbenia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarania.rockat.Config;
import com.brarania.rockat.ContinueDialog;
import com.looney.engine.SDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Store path for the app's own id, expected after either the market scheme or the Play web
     * prefix.
     */
    private static final String PAGE = "details?id=com.talvolia.looneydash3";
    private FakeBillingService store;

    @Before
    public void bindStore() {
        store = FakeBillingService.install();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MyEpisodeActivity openMap() {
        MyEpisodeActivity map = Robolectric.buildActivity(MyEpisodeActivity.class).setup().get();
        idle();
        return map;
    }

    /**
     * Returns only the message text for the given tag, in logging order.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            messages.add(item.msg);
        return messages;
    }

    private static View withText(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Requires exactly one match, so duplicated or missing text fails with that text as the
        // message.
        assertEquals(text, 1, found.size());
        return found.get(0);
    }

    @Test
    public void gameEventsReachOnlyTheResumedScreen() {
        ActivityController<MyEpisodeActivity> map = Robolectric.buildActivity(MyEpisodeActivity.class).setup();
        SDK.onGamePause();
        // The resumed map screen is the receiver, so the pause event is logged once.
        assertEquals(Arrays.asList("DEBUG_MyEpisode__onGamePause...+"), logs("Looon"));
        map.pause();
        SDK.onGamePause();
        SDK.onShowVideo(110);
        // After pause the map no longer receives events, so neither call adds a log line.
        assertEquals(1, logs("Looon").size());
        ActivityController<MyGamePlayActivity> play = Robolectric.buildActivity(MyGamePlayActivity.class).setup();
        SDK.onGamePause();
        // Setting up the play screen makes it the receiver, and its counter rises once.
        assertEquals(1, play.get().pauseCount);
        play.pause();
        SDK.onGamePause();
        assertEquals(1, play.get().pauseCount);
        // No event in this test opened a dialog, including the video event sent while the map was
        // paused.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void exitAsksToQuitAndNoClosesTheQuestion() {
        openMap();
        SDK.onExit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Quit Game?", shadowOf(dialog).getTitle());
        assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        // Clicking No only dismisses the question; the dialog stops showing once the looper runs.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    private static void installViewer(ComponentName app, String scheme) {
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        apps.addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        apps.addIntentFilterForActivity(app, filter);
    }

    @Test
    public void moreGamesOpensTheStoreAppOrElseItsWebPage() {
        MyEpisodeActivity map = openMap();
        // With checkActivities on, startActivity fails for intents no installed activity can
        // handle, so the installed viewers decide which URI is opened.
        shadowOf(map.getApplication()).checkActivities(true);
        installViewer(new ComponentName("web.browser", "Browser"), "http");
        SDK.onShowMore();
        // Only an http viewer exists, so the screen falls back to the web page.
        assertEquals("http://play.google.com/store/apps/" + PAGE, shadowOf(map).getNextStartedActivity().getDataString());

        installViewer(new ComponentName("store.app", "Store"), "market");
        SDK.onShowMore();
        // Once a market viewer exists, the store app URI is used.
        assertEquals("market://" + PAGE, shadowOf(map).getNextStartedActivity().getDataString());
    }

    @Test
    public void paywallShowsAtLevels110And201Only() {
        openMap();
        // Level 109 is not a paywall level.
        SDK.onShowVideo(109);
        assertNull(ShadowDialog.getLatestDialog());
        for (int level : new int[] {110, 201}) {
            SDK.onShowVideo(level);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof ContinueDialog && dialog.isShowing());
            dialog.dismiss();
        }
        assertTrue(logs("Looon").contains("DEBUG_MyEpisode__onShowVideo...+ lv= 201"));
    }

    @Test
    public void anOwnerGetsNoPaywall() {
        // Owning the second product is enough to skip the paywall.
        store.owned.add("inapp:" + Config.PRODUCT_ID_IAP_2);
        openMap();
        SDK.onShowVideo(110);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void paywallButtonsRequestTheirProductsAndOnlyTheCloseImageDismissesIt() {
        openMap();
        SDK.onShowVideo(110);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View description = withText(dialog, "Unlock full map,Remove ADS");
        // The description's container has a background drawable, as do both buttons checked below.
        assertTrue(((View) description.getParent()).getBackground() != null);
        withText(dialog, "3 days free");
        View tryForFree = (View) withText(dialog, "TRY FOR FREE").getParent();
        View month = (View) withText(dialog, "1 MONTH $14.99").getParent();
        assertTrue(tryForFree.getBackground() != null && month.getBackground() != null);
        tryForFree.performClick();
        month.performClick();
        // Each button requests its own product as an inapp item, in click order.
        assertEquals(Arrays.asList("inapp:" + Config.PRODUCT_ID_IAP, "inapp:" + Config.PRODUCT_ID_IAP_2), store.requests);

        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        // Neither back nor a touch outside dismisses the paywall.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        ViewGroup root = (ViewGroup) description.getParent().getParent();
        // The close image is the second child of the dialog's root layout.
        ImageView close = (ImageView) root.getChildAt(1);
        assertTrue(close.getBackground() != null);
        close.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aBillingErrorShowsBuyError() {
        store.buyResponse = 6;
        openMap();
        SDK.onShowVideo(201);
        ((View) withText(ShadowDialog.getLatestDialog(), "TRY FOR FREE").getParent()).performClick();
        // Response code 6 from getBuyIntent makes the screen show this toast.
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playScreenHandsAFreePlayersAdControllerItsLifecycle() {
        // Runs the whole lifecycle: the controller is made at creation and sees resume, pause and
        // destroy, but no stop.
        Robolectric.buildActivity(MyGamePlayActivity.class).setup().pause().stop().destroy();
        assertEquals(Arrays.asList("made for com.zenbenia.ui.MyGamePlayActivity", "onResume", "onPause", "onDestroy"),
                logs("LooneyDashController"));
    }

    @Test
    public void playScreenMakesNoAdControllerForAnOwner() {
        store.owned.add("inapp:" + Config.PRODUCT_ID_IAP);
        openMap();
        // With the first product owned, the play screen logs nothing from the controller through
        // create, pause and destroy.
        Robolectric.buildActivity(MyGamePlayActivity.class).setup().pause().destroy();
        assertEquals(0, logs("LooneyDashController").size());
    }
}
