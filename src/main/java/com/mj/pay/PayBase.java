package com.mj.pay;

import android.app.Activity;
import android.util.Log;

public abstract class PayBase {
	protected static IPayListener iPayListener;
	protected Activity activity;

	public PayBase(Activity activity) {
		this.activity = activity;
	}

	public abstract void pay(IPayListener iPayListener);

	public abstract void payOnResume();

	public abstract void payOnPause();

	public abstract void payOnDestroy();

	// hands the current pay point's result to the listener
	protected void PayResult(boolean ok, String msg, String channel) {
		Log.d("PayBase", channel + " pay " + MjPay.CURRENTPAYBEAN.getPayID() + ": " + msg);
		if (ok) {
			iPayListener.paySuccess(MjPay.CURRENTPAYBEAN);
		} else {
			iPayListener.payError(MjPay.CURRENTPAYBEAN, msg);
		}
	}
}
