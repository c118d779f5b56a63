/*
 * Handles the registration reply. On a zero code it reads uid and uname from the JSON body and
 * calls the login page's registSuccess script with the new name and the password captured at
 * construction. A nonzero code shows the code and message, and a transport error also reports to
 * the login callback.
 */
package com.dornebex.sdk;

import android.app.Activity;
import android.widget.Toast;

import com.dornebex.util.SHLog;
import com.dornebex.util.ShHttpResponse;
import com.dornebex.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新手注册段，主要获取和处理注册过程中的服务器所传回的信息
 */
 
final class RegistResponse extends ShHttpResponse {
	private LoginActivity loginActivity;
	private final String password;
	
	/**
	 * @param password 注册时填写的密码，注册成功后回传给登录页面
	 */
	RegistResponse(LoginActivity loginActivity, Activity activity, String loadingMsg, String password){
		super(activity, loadingMsg);
		this.loginActivity=loginActivity;
		this.password = password;
	}
	@Override
	public final void onSuccess(int code, String msg) {
		System.out.println("code=" + code + ",msg=" + msg);
		try {
			if (code == 0) {
				JSONObject jsonObject = new JSONObject(msg);
				String uid = jsonObject.getString("uid");
				String name = jsonObject.getString("uname");
				SHLog.w("uid="+uid+",uname="+name);
				
				// 参数以转义后的JS字符串传入，避免引号破坏脚本
				loginActivity.webView.loadUrl("javascript:registSuccess("+JSONObject.quote(name)+","+JSONObject.quote(password)+")");
			}else {
				ToastUtil.show(loginActivity.context, "code="+ code + ",msg="+msg);
			}
		} catch (JSONException e) {
			// A missing uid or uname lands here, showing the parse error instead of calling the
			// script.
			Toast.makeText(loginActivity.context, "regist fail ！error="+e.toString(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	@Override
	public final void onError(int code, String msg) {
		ToastUtil.show(loginActivity.context, "code=" +code + ";msg=" + msg);
		loginActivity.loginCallback.onLoginError(msg);
	}

}
