/*
 * Handles the server reply that supplies the client id for Google sign-in. On a zero code it
 * parses the JSON body, stores google_key on the login screen and then runs the Google login
 * setup. A nonzero code shows a toast; a transport error also reports to the login callback.
 */
package com.dornebex.sdk;

import android.app.Activity;

import com.dornebex.util.ShHttpResponse;
import com.dornebex.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理获取Google登录KEY请求的响应
 */
 
final class GoogleKeyResponse extends ShHttpResponse {
	private LoginActivity loginActivity;
	
	GoogleKeyResponse(LoginActivity loginActivity, Activity activity, String loadingMsg){
		super(activity, loadingMsg);
		this.loginActivity = loginActivity;
	}

	@Override
	public final void onError(int code, String msg) {
		ToastUtil.show(loginActivity.context, "code=" +code + ";msg=" + msg);
		loginActivity.loginCallback.onLoginError(msg);
	}
	
	@Override
	public final void onSuccess(int code, String msg) {
		if (code == 0) {
			try {
				JSONObject jsonObject = new JSONObject(msg);
				// The value is read and discarded, but getString throws when login_mode is absent,
				// so google_key is not stored; initGoogleLogin below still runs.
				jsonObject.getString("login_mode");
				loginActivity.webAppClientId =  jsonObject.getString("google_key");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			LoginActivity.initGoogleLogin(loginActivity);
		}else {
			ToastUtil.show(loginActivity.context, "code=" +code + ";msg=" + msg);
		}
	}

}
