/*
 * Billing back end that charges an item through the GameInterface billing SDK and turns its result
 * code into a PayResult call. pay logs a TalkingData charge request under a time-based order id
 * and starts billing with the bean's MG id. onResult, called by the SDK, maps code 1 to success
 * unless the extra object's text is "10", and maps every other code to failure.
 */
package com.mj.pay;

import android.app.Activity;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.tendcloud.tenddata.TDGAVirtualCurrency;

public class PayJd extends PayBase implements GameInterface.IPayCallback {

	public MjPay rPay;
	public Activity gContext;
	public String orderID;

	public PayJd(MjPay rPay, Activity gContext) {
		super(gContext);
		this.gContext = gContext;
		this.rPay = rPay;
		// The SDK is initialized once per PayJd instance, before any doBilling call.
		GameInterface.initializeApp(gContext);

	}

	@Override
	public void pay(IPayListener iPayListener) {
		PayJd.iPayListener = iPayListener;
		// Milliseconds since the epoch as text; onResult reuses it so the TalkingData success
		// matches this request.
		orderID = System.currentTimeMillis() + "";
		int price = Integer.parseInt(MjPay.CURRENTPAYBEAN.payPrice);
		TDGAVirtualCurrency.onChargeRequest(orderID,
				MjPay.CURRENTPAYBEAN.payName, price, "CNY", 1, "yd");
		Log.e("Payjd", "-------------------------Payjd is paying");
		GameInterface.doBilling(gContext, true, true,
				MjPay.CURRENTPAYBEAN.getPayIDForMG(), null, this);
	}

	@Override
	public void payOnResume() {
	}

	@Override
	public void payOnPause() {
	}

	@Override
	public void payOnDestroy() {
	}

	@Override
	public void onResult(int resultCode, String billingIndex, Object obj) {
		String result = "";
		switch (resultCode) {
		case 1:
			Log.e("migu", "----------------SUCCESS");
			// Code 1 whose object text is "10" is still reported as a failure, and no charge
			// success is logged.
			if ("10".equals(obj.toString())) {

				PayResult(false, "error", "JD");
			} else {
				result = "购买道具：[" + billingIndex + "] 成功！";
				TDGAVirtualCurrency.onChargeSuccess(orderID);
				PayResult(true, "success", "JD");

			}

			break;
		case 2:
			Log.e("migu", "----------------FAILED");
			PayResult(false, "error", "JD");
			break;
		case 3:
			Log.e("migu", "----------------CANCELLED");
			// Cancel and failure both report false and differ only in the message text.
			PayResult(false, "Cancell", "JD");
			break;
		default:
			// Any code other than 1, 2 or 3 is treated as an error.
			PayResult(false, "error", "JD");
			break;
		}
	}
}
