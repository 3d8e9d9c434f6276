package com.mj.jni;

public class CallJavaState {
	public static final int PAY_SUCCESS = 1;
	public static final int PAY_FAILED = 2;
}
