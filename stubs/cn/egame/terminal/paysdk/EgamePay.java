/*
 * Stand-in for the China Telecom Egame pay SDK. Nothing is billed: a pay answers payCancel, or
 * payFailed with failCode when that is set, and paySuccess only when a test sets paid. Answers
 * come on the main looper after the caller returns. Each call is logged through android.util.Log.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	private static final String TAG = "EgamePay";

	/** Only a test sets these. */
	public static boolean paid = false;
	public static int failCode = 0;

	public static void init(Activity activity) {
		Log.d(TAG, "init " + activity.getPackageName());
	}

	public static void pay(Context context, final Map<String, String> params, final EgamePayListener listener) {
		final boolean success = paid;
		final int error = failCode;
		Log.d(TAG, "pay toolsAlias=" + params.get("toolsAlias") + " toolsDesc=" + params.get("toolsDesc"));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (success) {
					listener.paySuccess(params);
				} else if (error != 0) {
					listener.payFailed(params, error);
				} else {
					listener.payCancel(params);
				}
			}
		});
	}
}
