/*
 * Handles the quick registration reply. A result code of 0 means the body is JSON with uid, uname
 * and pwd: these are stored on the activity as account and password and passed to the page's
 * registSuccess function. A nonzero code only shows a toast. A JSON parse failure or a transport
 * error also reports to the login callback.
 */
package com.dornebex.sdk;

import android.app.Activity;

import com.dornebex.util.SHLog;
import com.dornebex.util.ShHttpResponse;
import com.dornebex.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponse extends ShHttpResponse {
	
	private LoginActivity activity;
	
	LoginResponse(LoginActivity activity,Activity dialogActivity, String loadingMsg) {
		super(dialogActivity, loadingMsg);
		this.activity = activity;
	}

	@Override
	public final void onSuccess(int resultCode, String content) {
		if(resultCode == 0){
			try {
				JSONObject json = new JSONObject(content);
				String uid = json.getString("uid");
				String uname = json.getString("uname");
				String pwd = json.getString("pwd");
				activity.account = uname;
				activity.password = pwd;
				SHLog.w("uid=" + uid + ",uname=" + uname);
				activity.webView.loadUrl("javascript:registSuccess('" + uname + "','"
						+ pwd + "')");
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtil.show(activity.context, e.toString());
				activity.loginCallback.onLoginError(e.toString());
			}
		} else {
			ToastUtil.show(activity.context, "code=" + resultCode + ";msg=" + content);
		}
	}

	@Override
	public final void onError(int resultCode, String content) {
		ToastUtil.show(activity.context, "code=" + resultCode + ";msg=" + content);
		activity.loginCallback.onLoginError(content);
	}
}
