/*
 * Episode-map screen that extends LooneyEpisodeActivity, is handed to SDK.init while resumed, and
 * sells two products through MyGamePurchase. When onShowVideo receives certain levels and neither
 * product is owned, it opens a ContinueDialog; the dialog's button callbacks, implemented here,
 * start the matching purchase. Exit asks for confirmation and show-more opens the store listing.
 * Most other callbacks are empty or only log.
 */
package com.zenbenia.ui;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.looney.engine.AbsSDK;
import com.looney.engine.SDK;
import com.brarania.rockat.Config;
import com.brarania.rockat.ContinueDialog;
import com.zynga.looney.map.LooneyEpisodeActivity;

public class MyEpisodeActivity extends LooneyEpisodeActivity implements AbsSDK, ContinueDialog.Listener {
    private boolean DEBUG = true;
    private String TAG = "Looon";
    private String TAG2 = "DEBUG_MyEpisode";
    ContinueDialog dialogContinue;
    private MyGamePurchase pur;

    /**
     * Any exception thrown by the parent's result handling is printed rather than propagated.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Created only after super.onCreate returns; onShowVideo and both buy callbacks depend
            // on it.
            pur = new MyGamePurchase(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes this AbsSDK implementation to SDK.init on resume and null on pause, so the two
        // calls bracket the time this activity is in the foreground.
        SDK.init(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDK.init(null);
    }

    @Override
    public void onExit() {
        // Runs on the UI thread because the dialog must be built there, whatever thread invoked
        // onExit.
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    new AlertDialog.Builder(MyEpisodeActivity.this)
                            .setIcon(android.R.drawable.ic_dialog_alert).setTitle("Quit Game?")
                            .setMessage("Are you sure you want to quit this game?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    // finish closes the activity, then System.exit(0) ends the
                                    // whole process. Choosing No passes a null listener, which
                                    // just dismisses the dialog.
                                    finish();
                                    System.exit(0);
                                }
                            }).setNegativeButton("No", null).show();
                } catch (Exception e) {
                }

            }
        });
    }

    @Override
    public void onRate() {
    }

    @Override
    public void onShare() {
    }

    @Override
    public void onGameOver() {
    }

    @Override
    public void onGamePause() {
        if (DEBUG)
            Log.d(TAG, TAG2 + "__onGamePause...+");
    }

    @Override
    public void onGameResume() {
    }

    @Override
    public void onGameNextLevel() {
    }

    @Override
    public void onShowInteristitial() {
        if (DEBUG)
            Log.d(TAG, TAG2 + "__onShowInteristitial...+");
    }

    @Override
    public void onShowBanner(int position) {
    }

    @Override
    public void onShowBanner() {
    }

    @Override
    public void onHideBanner() {
    }

    @Override
    public void onShowMore() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page off the back stack once the user leaves it, and
                // MULTIPLE_TASK with NEW_DOCUMENT opens it in a separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // No market app installed: fall back to the web store page
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });
    }

    @Override
    public void onShowAd(String pro) {
    }

    @Override
    public void onGameMenuHome() {
    }

    @Override
    public void onBuy(String product) {
    }

    @Override
    public void onBuy(int product) {
    }

    @Override
    public void onShowVideo(int level) {
        if (DEBUG)
            Log.d(TAG, TAG2 + "__onShowVideo...+ lv= " + level);
        // Only levels 110 and 201 can trigger the popup, and only when neither product is owned.
        // For example, level 110 with both checks false opens the dialog, while level 110 after
        // buying either product does nothing.
        if (level == 110 || level == 201) {
            if (!pur.checkPayIAP(Config.PRODUCT_ID_IAP) && !pur.checkPayIAP(Config.PRODUCT_ID_IAP_2)) {
                showDialog();
            }
        }
    }

    private void showDialog() {
        // A new dialog is built on each call; the field keeps only the latest one.
        dialogContinue = new ContinueDialog(this);
        dialogContinue.setCanceledOnTouchOutside(false);
        dialogContinue.setListener(this);
        // The transparent window background lets only the panel image and the close icon show.
        dialogContinue.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogContinue.getWindow().getAttributes().windowAnimations = android.R.anim.cycle_interpolator;
        dialogContinue.show();
    }

    @Override
    public void onShowVideo(String pro) {
    }

    @Override
    public void onShowVideo() {
        if (DEBUG)
            Log.d(TAG, TAG2 + "__onShowMore...+");
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Nothing to do here, because the close image has already dismissed the dialog before calling
     * this.
     */
    @Override
    public void close() {

    }

    /**
     * The try-for-free button starts a one-time purchase of PRODUCT_ID_IAP.
     */
    @Override
    public void buyFreeTrial() {
        pur.paymentIAP(Config.PRODUCT_ID_IAP);
    }

    /**
     * The one-month button starts a one-time purchase of PRODUCT_ID_IAP_2 through paymentIAP.
     */
    @Override
    public void buyOneMonth() {
        pur.paymentIAP(Config.PRODUCT_ID_IAP_2);
    }

}
