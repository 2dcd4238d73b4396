/*
 * Runs BaseActivity under Robolectric against a FakeBillingService installed before each test. It
 * checks that ownership lookups, purchase requests and billing errors follow what that service
 * reports, and that getClass resolves a class by name or yields null.
 */
package com.brarania.rockat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenbenia.ui.FakeBillingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private FakeBillingService store;

    @Before
    public void bindStore() {
        // Runs before each test, so every activity binds to a new instance with empty lists.
        store = FakeBillingService.install();
    }

    private static BaseActivity start() {
        BaseActivity base = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Drains the main looper so the service connection and the owned-items query finish before
        // the test reads state.
        shadowOf(Looper.getMainLooper()).idle();
        return base;
    }

    @Test
    public void ownedProductsAndSubscriptionsComeFromTheLibrary() {
        store.owned.addAll(Arrays.asList("inapp:" + Config.PRODUCT_ID_IAP, "subs:monthly"));
        BaseActivity base = start();
        assertTrue(base.checkPayIAP(Config.PRODUCT_ID_IAP));
        assertFalse(base.checkPayIAP(Config.PRODUCT_ID_IAP_2));
        assertTrue(base.checkPaySUB("monthly"));
        // A product id owned only as inapp is not reported as a subscription, because lookups go
        // by type.
        assertFalse(base.checkPaySUB(Config.PRODUCT_ID_IAP));
    }

    @Test
    public void purchasesAreRequestedAndACompletedOneSetsIsPurchased() {
        BaseActivity base = start();
        base.iAPFreeClick();
        base.iAPSubClick();
        base.paymentSUB("monthly");
        assertEquals(Arrays.asList("inapp:" + Config.PRODUCT_ID_IAP, "inapp:" + Config.PRODUCT_ID_IAP_2,
                "subs:monthly"), store.requests);
        assertFalse(base.isPurchased);
        // Response 7 means the product is already owned, and the activity counts that as a
        // completed purchase.
        store.buyResponse = 7;
        base.iAPFreeClick();
        assertTrue(base.isPurchased);
    }

    @Test
    public void aBillingErrorShowsBuyError() {
        store.buyResponse = 6;
        start().paymentIAP(Config.PRODUCT_ID_IAP);
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void getClassGivesTheClassOrNull() {
        BaseActivity base = start();
        assertEquals(Config.class, base.getClass("com.brarania.rockat.Config"));
        assertNull(base.getClass("com.brarania.rockat.Missing"));
    }
}
