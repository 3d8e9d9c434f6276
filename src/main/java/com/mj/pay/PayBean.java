package com.mj.pay;

import java.io.Serializable;

// a pay point; of the carrier codes and reserves only the ones in use are kept
public class PayBean implements Serializable {
	private String payID;
	public String payPrice;
	public String payName;
	private String payIDForMG;
	private String payIDForDX;

	public PayBean(String payID, String payKey, String payPrice, String payName, String payIDForQZ,
			String payIDForLT, String payIDForMG, String payIDForMM, String payIDForJD, String payIDForDX,
			String reserve1, String reserve2, String reserve3) {
		this.payID = payID;
		this.payPrice = payPrice;
		this.payName = payName;
		this.payIDForMG = payIDForMG;
		this.payIDForDX = payIDForDX;
	}

	public String getPayID() {
		return payID;
	}

	public String getPayPrice() {
		return payPrice;
	}

	public String getPayIDForDX() {
		return payIDForDX;
	}

	public String getPayIDForMG() {
		return payIDForMG;
	}
}
