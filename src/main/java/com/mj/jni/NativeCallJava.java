/*
 * Static entry points that native game code calls into Java. They show toasts, post results back
 * on the GL thread, start payments and answer fixed feature queries. init must run with the
 * activity first, because toast and postJavaResultOnGlThread dereference sActivity.
 */
package com.mj.jni;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.mj.game.GameActivity;

public class NativeCallJava {

	private static final String TAG = NativeCallJava.class.getSimpleName();
	private static final boolean LOG_D = true;
	private static final boolean DO_LOG_TOAST = true;
	private static final boolean TEST_PAY = true;
	private static GameActivity sActivity;

	/**
	 * Sound state returned by isSoundOn. GameActivity sets 0 when music is enabled and 1
	 * otherwise; the default of 1 holds until onCreate runs.
	 */
	public static int isMusic = 1;
	private static Handler sHandler;

	public static void init(GameActivity activity) {
		sActivity = activity;
		sHandler = new Handler();
	}

	public static void toast(final String msg, final boolean isLong) {
		if (DO_LOG_TOAST) {
			// Toasts have to be shown on the UI thread, so the work is posted there from whatever
			// thread native code called on.
			sActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(sActivity.getApplicationContext(), msg,
							isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT)
							.show();
				}
			});
		}
	}

	public static void postJavaResultOnGlThread(final int pageId,
			final int orderId, final int callId, final int result) {
		// runOnGLThread queues the call on the Cocos2d-x GL thread, so javaResult runs there
		// instead of on the caller's thread.
		sActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {

				NativeInterface.javaResult(pageId, orderId, callId, result);
			}
		});
	}

	/**
	 * 计费
	 */
	public static void showPay(final int pageId, final int orderId,
			final int payIdInt, final int arg1, final int arg2) {
		Log.e(TAG, "===== pageId: " + pageId + ", orderId: "
				+ orderId + ", payIdInt: " + payIdInt + ", arg1: " + arg1
				+ ", arg2: " + arg2);
		// arg1 goes to doPay as payType, and arg2 is only logged.
		GameActivity.doPay(pageId, orderId, payIdInt, arg1);

	}

	/**
	 * 是否显示更多游戏按钮
	 */
	public static int showButtonMore() {
		Log.e("tun", " *** in showButMore *** ");

		// These queries return fixed answers: 0 here, 1 for isDianxinCelue, and 0 for closeGame
		// and isKengDie.
		return 0;
	}

	/**
	 * 更多游戏
	 */
	public static void buttonMore() {
		Log.e("tun", " *** in butMore *** ");
	}

	/**
	 * 是否支持电信策略
	 */
	public static int isDianxinCelue() {
		Log.e("tun", " *** in isDianxinCelue *** ");
		return 1;
	}

	/**
	 * 获取当前声音状态
	 */
	public static int isSoundOn() {
		return NativeCallJava.isMusic;
	}

	public static int closeGame() {
		Log.e("tun", " *** in closeGame *** ");
		return 0;
	}

	public static int isKengDie() {
		return 0;
	}

}
