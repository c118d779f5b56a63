package com.dornebex.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dornebex.constant.Constant;
import com.dornebex.sdk.SDKEntry;
import com.dornebex.sdk.callback.LoginCallback;
import com.dornebex.util.AsyncHttp;
import com.dornebex.util.ResourceUtil;
import com.dornebex.util.SDKSettings;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 一种登录方式；登录成功的处理各方式共用
 */
public abstract class LoginHandler {
	Map<String, Object> params;
	Context context;
	LoginCallback callback;
	/** 登录成功后要保存的账号和密码，没有时不保存 */
	String saveName, savePwd;
	/** 为已登录账号绑定第三方身份，而不是登录 */
	boolean binding;

	public abstract void login(Map<String, Object> params, Context context, LoginCallback callback);

	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onDestroy() {
	}

	public void onStop() {
	}

	final void post(String api, Map<String, String> form) {
		form.put("game_code", SDKSettings.gameId);
		form.put("channel_code", SDKSettings.channelId);
		form.put("device_id", SDKSettings.imei);
		AsyncHttp.doPostAsync(2, Constant.BaseUrl + api, form,
				new LoginServerResponse(this, (Activity) context, context.getString(
						ResourceUtil.getStringId(context, "shsdk_init_login_ing"))));
	}

	/**
	 * 服务器确认了账号：记住登录、保存账号、显示悬浮按钮、回调并关闭登录窗口
	 */
	final void loginSuccess(String account) throws JSONException {
		if (binding) {
			callback.onLoginSuccess(account);
			return;
		}
		JSONObject json = new JSONObject(account);
		SDKEntry.getInstance((Activity) context).loginSuccess(context,
				json.getString("uid"), json.getString("uname"));
		if (savePwd != null) {
			context.getSharedPreferences("deepsea", 0).edit()
					.putString("username", saveName).putString("password", savePwd).apply();
		}
		callback.onLoginSuccess(account);
		((Activity) context).finish();
	}

	static Map<String, String> form() {
		return new HashMap<String, String>();
	}
}
