// Stand-in for the free player's ad controller: ads are not rebuilt here, it only logs what the screen hands it.
package com.zenbenia.ui;

import android.app.Activity;
import android.util.Log;

public class LooneyDashController {
    private static final String TAG = "LooneyDashController";

    public LooneyDashController(Activity activity) {
        Log.d(TAG, "made for " + activity.getLocalClassName());
    }

    public void onResume() {
        Log.d(TAG, "onResume");
    }

    public void onPause() {
        Log.d(TAG, "onPause");
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy");
    }
}
