/*
 * Stand-in for the China Mobile MM billing SDK. Nothing is billed: init answers whether the app
 * info was set, and an order answers unpaid (billingCode) unless a test sets a paid code. Answers
 * come on the main looper after the caller returns. Each call is logged through android.util.Log.
 */
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

public class Purchase {
	private static final String TAG = "MMPurchase";

	public static final int INIT_OK = 100;
	public static final int INIT_NO_APP_INFO = 110;
	public static final int BILL_FAILED = 401;

	/** The code the next order answers with. Only a test sets another. */
	public static int billingCode = BILL_FAILED;

	private static Purchase sInstance = null;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private String appId = null;
	private String appKey = null;

	public static Purchase getInstance() {
		if (sInstance == null) {
			sInstance = new Purchase();
		}
		return sInstance;
	}

	public void setAppInfo(String appId, String appKey) {
		Log.d(TAG, "setAppInfo appId=" + appId + " appKey=" + appKey);
		this.appId = appId;
		this.appKey = appKey;
	}

	public void init(Context context, final OnPurchaseListener listener) {
		Log.d(TAG, "init appId=" + appId);
		final int code = (appId == null || appKey == null) ? INIT_NO_APP_INFO : INIT_OK;
		handler.post(new Runnable() {
			public void run() {
				listener.onInitFinish(code);
			}
		});
	}

	public void order(Context context, final String payCode, final OnPurchaseListener listener) {
		final int code = billingCode;
		Log.d(TAG, "order payCode=" + payCode + " answers " + code);
		handler.post(new Runnable() {
			public void run() {
				HashMap<String, String> info = new HashMap<String, String>();
				info.put("Paycode", payCode);
				listener.onBillingFinish(code, info);
			}
		});
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case INIT_NO_APP_INFO:
			return "初始化失败:未设置应用信息";
		case BILL_FAILED:
			return "订购失败";
		default:
			return "结果代码:" + code;
		}
	}
}
