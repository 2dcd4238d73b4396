// Stand-in for the host game's splash screen, which is not rebuilt here: a plain Activity.
package com.zynga.looney;

import android.app.Activity;

public class SplashScreenActivity extends Activity {
}
