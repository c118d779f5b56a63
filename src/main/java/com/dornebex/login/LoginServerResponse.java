package com.dornebex.login;

import android.app.Activity;

import com.dornebex.util.ShHttpResponse;
import com.dornebex.util.ToastUtil;

import org.json.JSONException;

/**
 * 处理登录请求的响应：服务器拒绝时显示其消息，窗口不关
 */
final class LoginServerResponse extends ShHttpResponse {
	private final LoginHandler handler;

	LoginServerResponse(LoginHandler handler, Activity activity, String loadingMsg) {
		super(activity, loadingMsg);
		this.handler = handler;
	}

	@Override
	public final void onSuccess(int code, String msg) {
		if (code != 0) {
			ToastUtil.show(handler.context, msg);
			if (handler.binding) {
				handler.callback.onLoginError(msg);
			}
			return;
		}
		try {
			handler.loginSuccess(msg);
		} catch (JSONException e) {
			handler.callback.onLoginError(e.toString());
		}
	}

	@Override
	public final void onError(int code, String msg) {
		ToastUtil.show(handler.context, "code=" + code + ";msg=" + msg);
		handler.callback.onLoginError(msg);
	}
}
