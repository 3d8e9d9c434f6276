// Stand-in for the China Telecom egame SDK's activity hooks: each logs its call.
package cn.egame.terminal.sdk.log;

import android.content.Context;
import android.util.Log;

public class EgameAgent {
	public static void onResume(Context context) {
		Log.i("egame", "onResume");
	}

	public static void onPause(Context context) {
		Log.i("egame", "onPause");
	}
}
