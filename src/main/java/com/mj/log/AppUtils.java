package com.mj.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

public class AppUtils {
	private Context context;
	private SharedPreferences sp;

	public AppUtils(Context context) {
		this.context = context;
		sp = context.getSharedPreferences("mj_log", Context.MODE_PRIVATE);
	}

	public static AppUtils getInstance(Context context) {
		return new AppUtils(context);
	}

	public boolean getBooleanValueFromSp(String key) {
		return sp.getBoolean(key, false);
	}

	public void commit(String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}

	TelephonyManager getTelephonyManager() {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	// the carrier of the SIM, from its operator code: 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 unknown
	public int getPhoneUseMobileType() {
		String operator = getTelephonyManager().getSimOperator();
		if ("46000".equals(operator) || "46002".equals(operator) || "46007".equals(operator)) {
			return 1;
		} else if ("46001".equals(operator)) {
			return 2;
		} else if ("46003".equals(operator)) {
			return 3;
		}
		return 0;
	}
}
