package com.mj.jni;

public class NativeInterface {
	public static native void javaResult(int pageId, int orderId, int callId, int result);
}
