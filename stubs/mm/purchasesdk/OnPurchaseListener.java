/*
 * Stand-in for the China Mobile MM billing SDK's listener: the callbacks that YDMM_IAPListener
 * overrides.
 */
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onBeforeApply();

	void onAfterApply();

	void onBeforeDownload();

	void onAfterDownload();

	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap arg1);

	void onQueryFinish(int code, HashMap queryinfo);

	void onUnsubscribeFinish(int code);
}
