/*
 * Stand-in for the TalkingData game analytics SDK. It logs each call with its values through
 * android.util.Log; nothing is sent.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class TalkingDataGA {
	static final String TAG = "TalkingData";

	public static int sPlatformType = 0;

	public static void init(Context context, String appId, String channel) {
		Log.d(TAG, "init appId=" + appId + " channel=" + channel + " platform=" + sPlatformType);
	}

	public static void onPause(Activity activity) {
		Log.d(TAG, "onPause " + activity.getClass().getSimpleName());
	}

	public static void onResume(Activity activity) {
		Log.d(TAG, "onResume " + activity.getClass().getSimpleName());
	}
}
