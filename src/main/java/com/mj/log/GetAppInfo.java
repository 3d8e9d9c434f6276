package com.mj.log;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class GetAppInfo {
	private Context context;
	private AppUtils appUtils;

	private GetAppInfo(Context context, AppUtils appUtils) {
		this.context = context;
		this.appUtils = appUtils;
	}

	public static GetAppInfo getInstance(Context context, AppUtils appUtils) {
		return new GetAppInfo(context, appUtils);
	}

	public AppInfo getAllInfo() {
		AppInfo info = new AppInfo();
		info.packageName = context.getPackageName();
		try {
			info.versionName = context.getPackageManager().getPackageInfo(info.packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			info.versionName = "";
		}
		info.imsi = appUtils.getTelephonyManager().getSubscriberId();
		info.model = Build.MODEL;
		info.mobileType = appUtils.getPhoneUseMobileType();
		return info;
	}
}
