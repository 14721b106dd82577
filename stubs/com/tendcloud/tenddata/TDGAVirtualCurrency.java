/*
 * Stand-in for TalkingData's virtual currency events. It logs each call with its values through
 * android.util.Log; nothing is sent.
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAVirtualCurrency {

	public static void onChargeRequest(String orderId, String iapId, double currencyAmount,
			String currencyType, double virtualCurrencyAmount, String paymentType) {
		Log.d(TalkingDataGA.TAG, "onChargeRequest orderId=" + orderId + " item=" + iapId
				+ " amount=" + currencyAmount + " " + currencyType
				+ " virtual=" + virtualCurrencyAmount + " payment=" + paymentType);
	}

	public static void onChargeSuccess(String orderId) {
		Log.d(TalkingDataGA.TAG, "onChargeSuccess orderId=" + orderId);
	}
}
