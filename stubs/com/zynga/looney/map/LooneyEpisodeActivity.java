// Stand-in for the host game's map screen, which is not rebuilt here: a plain Activity.
package com.zynga.looney.map;

import android.app.Activity;

public class LooneyEpisodeActivity extends Activity {
}
