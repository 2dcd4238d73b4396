// Stand-in for the host game's play screen, which is not rebuilt here: a plain Activity.
package biz.eatsleepplay.toonrunner;

import android.app.Activity;

public class ToonInGameActivity extends Activity {
}
