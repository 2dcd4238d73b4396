/*
 * Billing helper held by an activity. The constructor builds a BillingProcessor for that activity,
 * and checkPayIAP and paymentIAP wrap its purchase query and purchase flow. Billing errors produce
 * a short toast; the other callbacks do nothing, so ownership is read back from the processor each
 * time rather than stored here.
 */
package com.zenbenia.ui;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

public class MyGamePurchase {
    private BillingProcessor bp;
    private String base64Key = "YOUR_LICENSE_KEY";
    private Activity mActivity;

    public MyGamePurchase(Activity activity) {
        mActivity = activity;
        try {
            initBilling();
        } catch (Exception e) {
        }
    }

    BillingProcessor.IBillingHandler billingHandler = new BillingProcessor.IBillingHandler() {

        @Override
        public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {

        }

        @Override
        public void onPurchaseHistoryRestored() {

        }

        @Override
        public void onBillingError(int errorCode, @Nullable Throwable error) {
            showToastMsg("Buy Error");
        }

        @Override
        public void onBillingInitialized() {

        }
    };


    private void initBilling() {
        // The merchant id argument is null, matching Config.MERCHANT_ID used by BaseActivity.
        bp = new BillingProcessor(mActivity, base64Key, null, billingHandler);

    }


    private void showToastMsg(final String msg) {
        // Posted to the activity's UI thread because the Toast must be shown there, whichever
        // thread reports the error.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    public boolean checkPayIAP(String id) {
        return bp.isPurchased(id);
    }


    public void paymentIAP(String id) {
        bp.purchase(mActivity, id);
    }
}
