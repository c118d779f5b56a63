package com.dornebex.sdk.callback;

public interface LoginCallback {
	/**
	 * @param account 服务器返回的账号JSON文本（uid、uname、token）
	 */
	void onLoginSuccess(String account);

	void onLoginError(String msg);
}
