// Stand-in for the China Telecom egame pay SDK. It answers unpaid (payFailed) unless a test's own call sets it.
package cn.egame.terminal.paysdkF;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.Map;

public class EPayF {
	private static final String TAG = "egame";
	private static boolean paid;

	/** For tests: whether pay answers paid. */
	public static void setPaid(boolean answer) {
		paid = answer;
	}

	public static void init(Context context, int appId) {
		Log.i(TAG, "init " + appId);
	}

	public static void pay(Activity activity, Map<String, String> tooldata, EgamePayListener listener) {
		Log.i(TAG, "pay " + tooldata + " -> " + (paid ? "paid" : "unpaid"));
		if (paid) {
			listener.paySuccess(tooldata);
		} else {
			listener.payFailed(tooldata, -1);
		}
	}
}
