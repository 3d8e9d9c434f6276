package com.mj.log;

public class AppInfo {
	public String packageName;
	public String versionName;
	public String imsi;
	public String model;
	public int mobileType;
}
