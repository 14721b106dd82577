/*
 * Stand-in for the China Mobile billing SDK's opening screen. It shows nothing: it hands straight
 * back to the package's launch intent and finishes.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.os.Bundle;

public class GameOpenActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
		finish();
	}
}
