/*
 * Stand-in for the China Unicom pay SDK. Nothing is billed: a pay answers resultCode 3 (cancelled)
 * or 2 (failed) and 1 (paid) only when a test sets it. Answers come on the main looper after the
 * caller returns. Each call is logged through android.util.Log.
 */
package com.unicom.dcLoader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Utils {
	private static final String TAG = "UnicomPay";

	public static final int SUCCESS = 1;
	public static final int FAILED = 2;
	public static final int CANCEL = 3;

	/** The resultCode the next pay answers with. Only a test sets another. */
	public static int payResult = CANCEL;

	private static Utils sInstance = null;

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int resultCode, int flag, String error);
	}

	public static Utils getInstances() {
		if (sInstance == null) {
			sInstance = new Utils();
		}
		return sInstance;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
		Log.d(TAG, "initSDK " + context.getPackageName());
	}

	public void pay(Context context, final String payCode, final UnipayPayResultListener listener) {
		final int result = payResult;
		Log.d(TAG, "pay payCode=" + payCode + " answers " + result);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				String text = result == SUCCESS ? "支付成功" : result == CANCEL ? "支付取消" : "支付失败";
				listener.PayResult(payCode, result, 0, text);
			}
		});
	}

	public void onPause(Context context) {
		Log.d(TAG, "onPause");
	}

	public void onResume(Context context) {
		Log.d(TAG, "onResume");
	}
}
