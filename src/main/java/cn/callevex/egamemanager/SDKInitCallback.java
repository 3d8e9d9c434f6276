package cn.callevex.egamemanager;

public interface SDKInitCallback {
	void InitSucceed();

	void InitFailed(int code);
}
