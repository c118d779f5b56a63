package com.dornebex.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dornebex.sdk.SDKEntry;
import com.dornebex.sdk.callback.LoginCallback;

import java.util.Map;

import standin.SignInActivity;

/**
 * 第三方登录：从"loginDialog"打开登录界面，取得身份后由服务器登录或绑定到已登录账号
 */
abstract class SignInLogin extends LoginHandler {
	static final int REQUEST_SIGN_IN = 9001;
	private final String provider;

	SignInLogin(String provider) {
		this.provider = provider;
	}

	@Override
	public final void login(Map<String, Object> params, Context context, LoginCallback callback) {
		this.params = params;
		this.context = context;
		this.callback = callback;
		this.binding = "bind".equals(params.get("from"));
		Activity from = (Activity) params.get("loginDialog");
		from.startActivityForResult(SignInActivity.signInIntent(from, provider,
				(String) params.get("webAppClientIdValue")), REQUEST_SIGN_IN);
	}

	@Override
	public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_SIGN_IN) {
			return;
		}
		String identity = resultCode == Activity.RESULT_OK ? SignInActivity.identity(data) : null;
		if (identity == null) {
			callback.onLoginError(provider + " sign-in cancelled");
			return;
		}
		Map<String, String> form = form();
		form.put("type", provider);
		form.put("identity", identity);
		if (binding) {
			form.put("uid", SDKEntry.getInstance((Activity) context).uid);
			post("api/bind.php", form);
		} else {
			post("api/third_login.php", form);
		}
	}
}
