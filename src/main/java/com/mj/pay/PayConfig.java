package com.mj.pay;

public class PayConfig {
	// true answers every pay as paid with no SDK: for tests only
	public static boolean ispay = false;
	// 1 = PayDx, 2 = PayJd
	public static int PayType;

	public static int getdefaultType() {
		return 1;
	}
}
