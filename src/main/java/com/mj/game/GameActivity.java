/*
 * Hosts the Cocos2d-x game and bridges its native code to in-app billing. Native code reaches
 * doPay through NativeCallJava.showPay. doPay stores the page, order and pay ids in static fields
 * and posts a message to a static handler, which starts MjPay. MjPay reports back through
 * paySuccess or payError, which also post messages. The handler then answers native code with
 * NativeInterface.javaResult using the stored page and order ids, so only the most recent
 * request's ids are ever reported.
 */
package com.mj.game;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;

import cn.cmgame.billing.api.GameInterface;

import com.mj.jni.CallJavaState;
import com.mj.jni.NativeCallJava;
import com.mj.jni.NativeInterface;
import com.mj.pay.IPayListener;
import com.mj.pay.MjPay;
import com.mj.pay.PayBean;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameActivity extends Cocos2dxActivity implements IPayListener,
		GameInterface.GameExitCallback {
	private static final String TAG = null;
	/**
	 * Static so that the static handler and doPay can reach them; both are set in onCreate, which
	 * must run before doPay or toCancle.
	 */
	static MjPay mjPay;
	public static GameActivity gActivity;

	static {
		// Loaded when the class is initialized, so the native library is present before any native
		// call.
		System.loadLibrary("game");
	}

	public static int orderId;
	public static int payId;
	public static int pageId;

	public static final int EVENT_TYPE_PLAY_VIDEO_1 = 0;
	public static final int EVENT_TYPE_PLAY_VIDEO_2 = 1;
	public static final int EVENT_TYPE_PLAY_VIDEO_3 = 2;
	public static final int EVENT_TYPE_PLAY_VIDEO_4 = 3;

	private static final int MESSAGE_DOPAY = 0;
	private static final int MESSAGE_SUCCESS = 1;
	private static final int MESSAGE_ERROR = 2;

	public static int sEventType = -1;

	protected void onCreate(Bundle savedInstanceState) {

		// Runs before super.onCreate, so NativeCallJava's activity reference and handler exist
		// before the Cocos2d-x setup in the superclass begins.
		NativeCallJava.init(this);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		gActivity = this;
		mjPay = new MjPay(gActivity);
		// isMusic is 0 when GameInterface reports music enabled and 1 otherwise; isSoundOn returns
		// this value to native code.
		if (GameInterface.isMusicEnabled()) {
			NativeCallJava.isMusic = 0;
		} else {
			NativeCallJava.isMusic = 1;
		}

		TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID", "md_3w");

		TDGAAccount.setAccount(TalkingDataGA.getDeviceId(this));

	}

	/**
	 * Carries out each payment step on the handler's thread: starting a payment, or reporting
	 * success (with the price) or failure (with 0) to native code.
	 */
	private static Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MESSAGE_SUCCESS: {
				PayBean payBean = (PayBean) msg.obj;
				NativeInterface.javaResult(pageId, orderId,
						CallJavaState.PAY_SUCCESS,
						Integer.parseInt(payBean.payPrice));
				break;
			}
			case MESSAGE_ERROR: {
				NativeInterface.javaResult(pageId, orderId,
						CallJavaState.PAY_FAILED, 0);
				break;
			}
			case MESSAGE_DOPAY:
				Bundle data = msg.getData();
				PayBean pb = (PayBean) data.getSerializable("payBean");
				mjPay.Pay(pb, gActivity);
				break;

			}

			super.handleMessage(msg);
		}
	};

	public static void doPay(int pageid, int orderid, int payID, int payType) {
		pageId = pageid;
		orderId = orderid;
		payId = payID;
		Message msg = new Message();
		Bundle data = new Bundle();
		// Looked up by matching payID's decimal text against each PayBean's id; an unknown id
		// yields null.
		data.putSerializable("payBean", mjPay.getPayBeanByPayID(payID));
		msg.what = MESSAGE_DOPAY;
		msg.setData(data);
		mHandler.sendMessage(msg);

	}

	public static void toCancle(int payID) {
		// Cancellation goes through payError, so native code receives PAY_FAILED with the page and
		// order ids stored by the last doPay.
		gActivity.payError(mjPay.getPayBeanByPayID(payID), "");
	}

	@Override
	public void onPause() {
		super.onPause();
		mjPay.payOnPause();
		TalkingDataGA.onPause(this);

	}

	@Override
	public void onResume() {
		super.onResume();
		mjPay.payOnResume();
		TalkingDataGA.onResume(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void exitGame() {
		// GameInterface calls back onConfirmExit or onCancelExit on this activity.
		GameInterface.exit(gActivity, this);
	}

	public void showMoreGame() {
		Log.d(TAG, "showMoreGame");
		GameInterface.viewMoreGames(gActivity);
	}

	public void paySuccess(PayBean pl) {
		Message msg = new Message();
		msg.what = MESSAGE_SUCCESS;
		msg.obj = pl;
		// Posting to mHandler moves the report to native code off the payment SDK's callback
		// thread and onto the handler's thread.
		mHandler.sendMessage(msg);

	}

	public void payError(PayBean pl, String errorInfo) {
		Message msg = new Message();
		msg.what = MESSAGE_ERROR;
		msg.obj = pl;
		mHandler.sendMessage(msg);
	}

	public static Context getActivity() {
		return gActivity;
	}

	@Override
	public void onConfirmExit() {
		this.finish();
		// After finish, System.exit(0) ends the whole process, including the native game.
		System.exit(0);
	}

	@Override
	public void onCancelExit() {
	}
}
