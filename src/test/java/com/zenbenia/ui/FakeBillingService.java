/*
 * Implements the in-app billing AIDL stub in process and registers it with Robolectric, so binding
 * to the store's billing service returns this object. Purchase requests are recorded in order as
 * type:sku and answered with a set response code and an empty pending intent. Ownership queries
 * are answered from the owned list, filtered by type. The remaining interface methods return zero
 * or null.
 */
package com.zenbenia.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** The store's billing service, faked for tests: what is owned, and how purchase requests are answered. */
public class FakeBillingService extends IInAppBillingService.Stub {
    public final List<String> owned = new ArrayList<>();
    public final List<String> requests = new ArrayList<>();
    /** 0: the store's buy screen; 7: already owned; others: an error. */
    public int buyResponse = 0;

    /** Binds this fake for every billing library of the test; set {@link #owned} before the first one. */
    public static FakeBillingService install() {
        FakeBillingService fake = new FakeBillingService();
        // Runs AsyncTask work inline on the calling thread, so billing work queued that way
        // completes without extra scheduling.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // Robolectric hands this binder to any bindService call for this component name.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "InAppBillingService"), fake);
        return fake;
    }

    @Override
    public Bundle getBuyIntent(int version, String pkg, String sku, String type, String payload) {
        // Recorded before the response code is chosen, so failed requests also appear in requests.
        requests.add(type + ":" + sku);
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", buyResponse);
        // The wrapped Intent is empty; FLAG_IMMUTABLE satisfies the platform's requirement that a
        // PendingIntent state its mutability.
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                new Intent(), PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    /** {@link #owned} holds "type:sku", type "inapp" or "subs". */
    @Override
    public Bundle getPurchases(int version, String pkg, String type, String token) {
        // Example: with owned holding inapp:a and subs:b, a query of type subs yields one entry,
        // {"productId":"b"}, after the subs: prefix is stripped.
        ArrayList<String> data = new ArrayList<>();
        for (String item : owned)
            if (item.startsWith(type + ":"))
                data.add("{\"productId\":\"" + item.substring(type.length() + 1) + "\"}");
        Bundle answer = new Bundle();
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        // The signature list reuses the data strings, so both lists have equal length.
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(data));
        return answer;
    }

    // not used by the calls under test
    @Override public int isBillingSupported(int v, String pkg, String type) { return 0; }
    @Override public Bundle getSkuDetails(int v, String pkg, String type, Bundle skus) { return null; }
    @Override public int consumePurchase(int v, String pkg, String token) { return 0; }
    @Override public int stub(int v, String pkg, String type) { return 0; }
    @Override public Bundle getBuyIntentToReplaceSkus(int v, String pkg, List<String> old, String sku, String type,
            String payload) { return null; }
    @Override public Bundle getBuyIntentExtraParams(int v, String pkg, String sku, String type, String payload,
            Bundle extra) { return null; }
    @Override public Bundle getPurchaseHistory(int v, String pkg, String type, String token, Bundle extra) { return null; }
    @Override public int isBillingSupportedExtraParams(int v, String pkg, String type, Bundle extra) { return 0; }
}
