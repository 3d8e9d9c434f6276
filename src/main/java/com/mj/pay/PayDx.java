/*
 * Billing back end that charges an item through the egame SDK, or passes it on to PayJd when the
 * game manager's configured channel is not 1. The constructor initializes EPayF and the shared
 * GameManager. pay logs a TalkingData charge request under a time-based order id, then starts the
 * egame payment with this object as listener. The egame callbacks become PayResult calls from
 * PayBase, and on success the price is also recorded with the game manager.
 */
package com.mj.pay;

import android.app.Activity;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.paysdkF.EPayF;
import cn.egame.terminal.sdk.log.EgameAgent;
import cn.callevex.egamemanager.GameManager;
import cn.callevex.egamemanager.SDKInitCallback;

import com.tendcloud.tenddata.TDGAVirtualCurrency;

import java.util.HashMap;
import java.util.Map;

public class PayDx extends PayBase implements EgamePayListener {
	private Activity context;
	public GameManager gameManager;
	private MjPay rPay;

	public PayDx(MjPay rPay, Activity gContext) {
		super(gContext);
		context = gContext;
		this.rPay = rPay;
		// egame app id
		EPayF.init(context, 0);
		gameManager = GameManager.getInstance();
		// Both init callbacks are empty, so nothing here waits for or reacts to the result of
		// init.
		gameManager.init(gContext, new SDKInitCallback() {

			@Override
			public void InitSucceed() {

			}

			@Override
			public void InitFailed(int arg0) {

			}
		});
	}

	/**
	 * Milliseconds since the epoch as text, set on each pay call. paySuccess reuses it, so the
	 * TalkingData request and success events share one id.
	 */
	public String orderID;

	@Override
	public void pay(IPayListener iPayListener) {
		// Assigned through the class name, so this is a static field declared in PayBase and
		// shared by every back end.
		PayDx.iPayListener = iPayListener;
		orderID = System.currentTimeMillis() + "";
		int price = Integer.parseInt(MjPay.CURRENTPAYBEAN.payPrice);
		TDGAVirtualCurrency.onChargeRequest(orderID,
				MjPay.CURRENTPAYBEAN.payName, price, "CNY", 1, "dx");
		HashMap<String, String> mytooldata = new HashMap<String, String>();
		// The item is passed to egame under toolsAlias, taken from the bean's DX id.
		mytooldata.put("toolsAlias", MjPay.CURRENTPAYBEAN.getPayIDForDX());
		// channel 1: SMS through egame; otherwise hand over to PayJd (type 2)
		if (gameManager.gameConfig.PayChannel == 1) {
			Log.e("", "----------PAY_CHANNEL_SMS_EGAME");
			gameManager.EGamePay(mytooldata, this);
		} else {
			Log.e("", "----------PAY_CHANNEL_migu");
			// Hands the purchase to PayJd through MjPay. PayJd logs its own charge request with a
			// new order id, so TalkingData records two requests for this purchase.
			rPay.Pay(2, iPayListener);
		}

	}

	@Override
	public void payCancel(Map<String, String> tooldata) {
		PayResult(false, "Cancel", "dx");

	}

	@Override
	public void payFailed(Map<String, String> tooldata, int failcode) {
		Log.e("PayDx", "---------------------payFailed" + failcode);
		PayResult(false, "Error", "dx");

	}

	@Override
	public void paySuccess(Map<String, String> tooldata) {
		TDGAVirtualCurrency.onChargeSuccess(orderID);
		Log.e("PayDx", "---------------------paySuccess");
		PayResult(true, "Success", "dx");
		// The price text is parsed again, so "20" records 20.
		gameManager.AddPayRecord(Integer.parseInt(MjPay.CURRENTPAYBEAN.getPayPrice()));
	}

	@Override
	public void payOnResume() {
		EgameAgent.onResume(context);
	}

	@Override
	public void payOnPause() {
		EgameAgent.onPause(context);
	}

	@Override
	public void payOnDestroy() {

	}

}
