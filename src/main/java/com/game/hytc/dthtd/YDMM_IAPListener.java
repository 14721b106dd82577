/*
 * Receives the MM purchase SDK callbacks for the mobile carrier. Init results go to
 * YDMM_IAPHandler as INIT_FINISH, and query results are formatted into text and sent to it as
 * message 10002. Billing results become a 1/0 message and a toast for AppActivity, and unsubscribe
 * results are only printed. The billing, query and unsubscribe callbacks close PayAPI's wait
 * dialog. One instance is built in PayAPI.initAPIFromActivity and is passed to both Purchase.init
 * and every order.
 */
package com.game.hytc.dthtd;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class YDMM_IAPListener implements OnPurchaseListener {
	private final String TAG = "YDMM_IAPListener";
	private AppActivity context;
	private YDMM_IAPHandler iapHandler;
	
	public YDMM_IAPListener(Context context, YDMM_IAPHandler iapHandler) {
		// The constructor casts, so the context passed in must be an AppActivity.
		this.context = (AppActivity) context;
		this.iapHandler = iapHandler;
	}

	@Override
	public void onAfterApply() {

	}

	@Override
	public void onAfterDownload() {

	}

	@Override
	public void onBeforeApply() {

	}

	@Override
	public void onBeforeDownload() {

	}

	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		// Passes init results to the handler as INIT_FINISH with the reason text. This callback
		// leaves the wait dialog open.
		Message message = iapHandler.obtainMessage(YDMM_IAPHandler.INIT_FINISH);
		message.obj = Purchase.getReason(code);
		message.sendToTarget();
	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		String result = "订购结果：订购成功";
		// Only these three codes count as success. Any other code reports 0 and replaces the toast
		// text with the failure message.
		if(code==102||code==104||code==1001){
			AppActivity.sendMessage(1);
		}
		else{
			AppActivity.sendMessage(0);	
			result = "支付失败";	
		}
		AppActivity.sendMakeText(result);
		
		PayAPI.dismissProgressDialog();
	}

	@Override
	public void onQueryFinish(int code, HashMap queryinfo) {
		Log.d(TAG, "license finish, status code = " + code);
		Message message = iapHandler.obtainMessage(10002);
		String result = "查询成功,该商品已购买";
		// Code 101 is the only result treated as already purchased. Only then are the non-blank
		// LeftDay, OrderId and Paycode fields appended; every other code shows the SDK's reason
		// text.
		if (code != 101) {
			result = "查询结果：" + Purchase.getReason(code);
		} else {
			String leftday = (String) queryinfo.get("LeftDay");
			if (leftday != null && leftday.trim().length() != 0) {
				result += "," + "剩余时间 ： " + leftday;
			}
			String orderID = (String) queryinfo.get("OrderId");
			if (orderID != null && orderID.trim().length() != 0) {
				result += "," + "OrderID ： " + orderID;
			}
			String paycode = (String) queryinfo.get("Paycode");
			if (paycode != null && paycode.trim().length() != 0) {
				result += "," + "Paycode:" + paycode;
			}
		}
		
		// The dialog is closed before the result message is queued to the handler.
		PayAPI.dismissProgressDialog();
		message.obj = result;
		message.sendToTarget();
	}

	@Override
	public void onUnsubscribeFinish(int code) {
		// The unsubscribe result is only printed, and the dialog is closed.
		String result = "退订结果：" + Purchase.getReason(code);
		System.out.println(result);
		
		PayAPI.dismissProgressDialog();
	}

}
