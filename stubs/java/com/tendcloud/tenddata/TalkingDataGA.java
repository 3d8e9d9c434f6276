// Stand-in for TalkingData game analytics: each call logs the event it is given.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public class TalkingDataGA {
	static final String TAG = "TalkingData";

	/**
	 * Only logs its arguments, where TalkingData's own init sets up the SDK.
	 */
	public static void init(Context context, String appId, String channel) {
		Log.i(TAG, "init " + appId + " " + channel);
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}
}
