/*
 * Adds nothing: every behavior comes from SplashScreenActivity, extended unchanged.
 */
package com.talvolia.looneydash3;

import com.zynga.looney.SplashScreenActivity;

public class MainLooney extends SplashScreenActivity {

}
