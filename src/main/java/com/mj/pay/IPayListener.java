package com.mj.pay;

public interface IPayListener {
	void paySuccess(PayBean payBean);

	void payError(PayBean payBean, String errorInfo);
}
