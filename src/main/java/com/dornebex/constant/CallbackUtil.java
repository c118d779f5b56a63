package com.dornebex.constant;

import com.dornebex.sdk.callback.LoginCallback;
import com.dornebex.sdk.callback.PayCallback;

/**
 * 在登录、支付窗口打开前保存游戏的回调，窗口里再取出
 */
public final class CallbackUtil {
	private static LoginCallback loginCallback;
	private static PayCallback callback;

	public static LoginCallback getLoginCallback() {
		return loginCallback;
	}

	public static void setLoginCallback(LoginCallback loginCallback) {
		CallbackUtil.loginCallback = loginCallback;
	}

	public static PayCallback getCallback() {
		return callback;
	}

	public static void setCallback(PayCallback callback) {
		CallbackUtil.callback = callback;
	}
}
