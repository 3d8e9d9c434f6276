// Stand-in for TalkingData's virtual currency events: each logs the event it is given.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAVirtualCurrency {
	public static void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType,
			double virtualCurrencyAmount, String paymentType) {
		Log.i(TalkingDataGA.TAG, "chargeRequest " + orderId + " " + currencyAmount + " " + paymentType);
	}

	public static void onChargeSuccess(String orderId) {
		Log.i(TalkingDataGA.TAG, "chargeSuccess " + orderId);
	}
}
