/*
 * In-game screen that extends ToonInGameActivity and is handed to SDK.init while resumed. On
 * creation it checks both products through MyGamePurchase and builds a LooneyDashController only
 * when neither is owned. Each lifecycle callback then forwards to the controller if it exists.
 * Pause, interstitial and video callbacks route to showAd.
 */
package com.zenbenia.ui;

import android.content.Intent;
import android.os.Bundle;

import biz.eatsleepplay.toonrunner.ToonInGameActivity;

import com.looney.engine.AbsSDK;
import com.looney.engine.SDK;
import com.brarania.rockat.Config;

public class MyGamePlayActivity extends ToonInGameActivity implements AbsSDK {
    private LooneyDashController looneyDashController;
    private MyGamePurchase pur;
    private String TAG = "HHH";
    private boolean DEBUG = true;
    private String TAG2 = "DEBUG_MyGamePlay";
    /**
     * Counts onGamePause calls over the whole activity lifetime; it is never reset.
     */
    int pauseCount = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            pur = new MyGamePurchase(this);
            // Owning either product leaves looneyDashController null, which is why every lifecycle
            // hook checks it before use.
            if (!pur.checkPayIAP(Config.PRODUCT_ID_IAP) && !pur.checkPayIAP(Config.PRODUCT_ID_IAP_2)) {
                looneyDashController = new LooneyDashController(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // SDK.init gets this activity on resume and null on pause, pairing the two calls over the
        // foreground period.
        SDK.init(this);
        try {
            if (looneyDashController != null)
                looneyDashController.onResume();
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        // The controller is told after the parent has finished its own teardown. Its exceptions
        // are swallowed so they cannot stop destruction.
        super.onDestroy();
        try {
            if (looneyDashController != null)
                looneyDashController.onDestroy();
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SDK.init(null);
        try {
            if (looneyDashController != null)
                looneyDashController.onPause();
        } catch (Exception e) {
        }
    }

    private void showAd() {
    }

    @Override
    public void onExit() {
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
        // showAd runs on every second pause: counts 1 and 3 skip it, while 2 and 4 call it.
        pauseCount++;
        if (pauseCount % 2 == 0)
            showAd();
    }

    @Override
    public void onGameResume() {
    }

    @Override
    public void onGameNextLevel() {
    }

    @Override
    public void onShowInteristitial() {
        showAd();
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
    }

    @Override
    public void onShowVideo(String pro) {
    }

    @Override
    public void onShowVideo() {
        showAd();
    }
}
