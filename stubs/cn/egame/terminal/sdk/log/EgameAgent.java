/*
 * Stand-in for the China Telecom Egame statistics agent. It logs each call; nothing is sent.
 */
package cn.egame.terminal.sdk.log;

import android.content.Context;
import android.util.Log;

public class EgameAgent {
	private static final String TAG = "EgameAgent";

	public static void onPause(Context context) {
		Log.d(TAG, "onPause");
	}

	public static void onResume(Context context) {
		Log.d(TAG, "onResume");
	}
}
