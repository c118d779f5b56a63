/*
 * Exposes the methods that the login page's JavaScript calls through the "sdk" interface
 * registered by LoginActivity. Navigation calls are posted to the UI thread as runnables. Login
 * calls choose a LoginHandler by type, store it on both the activity and the SDKEntry singleton,
 * and then hand it a parameter map and the activity's login callback. Registration calls build a
 * signed parameter map from SDKSettings and post it with AsyncHttp, and the response objects write
 * results back into the activity's fields.
 */
package com.dornebex.sdk;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.dornebex.login.LoginDialogLogin;
import com.dornebex.login.UnameLogin;
import com.dornebex.login.WebAppLogin;
import com.dornebex.util.AsyncHttp;
import com.dornebex.util.ResourceUtil;
import com.dornebex.util.SDKSettings;
import com.dornebex.util.SHLog;
import com.dornebex.util.ToastUtil;
import com.dornebex.util.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class JsBridge {
	final LoginActivity activity;

	JsBridge(LoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * Bridge methods are called from a WebView background thread, so any WebView work is posted to
	 * the activity's UI thread.
	 */
	@JavascriptInterface
	public final void backToLogin() {
		((Activity) activity.context).runOnUiThread(new AutoLoginRunnable(
				activity));
	}

	@JavascriptInterface
	public final void backToRegist() {
		((Activity) activity.context).runOnUiThread(new BackToRegistRunnable(
				this));
	}

	/**
	 * Type 1 is a user name and password login, passing loginType as a string. Type 2 uses
	 * WebAppLogin with the activity's web app client id. Type 3 uses LoginDialogLogin with only
	 * the activity. Any other type does nothing.
	 */
	@JavascriptInterface
	public final void login(String uname, String pwd, int loginType) {
		SHLog.w("loginType:" + loginType);
		if (loginType == 1) {
			activity.loginHandler = new UnameLogin();
			// The new handler is stored on both the activity and the SDKEntry singleton before
			// login starts, so both hold the handler now in use.
			SDKEntry.getInstance((Activity) activity.context).loginHandler = activity.loginHandler;
			Map<String, Object> loginParams = new HashMap<String, Object>();
			loginParams.put("uname", uname);
			loginParams.put("pwd", pwd);
			loginParams.put("loginType", loginType + "");
			loginParams.put("from", "login");

			activity.loginHandler.login(loginParams, activity.context,
					activity.loginCallback);
		} else if (loginType == 2) {
			activity.loginHandler = new WebAppLogin();
			SDKEntry.getInstance((Activity) activity.context).loginHandler = activity.loginHandler;
			Map<String, Object> loginParams = new HashMap<String, Object>();
			loginParams.put("webAppClientIdValue", activity.webAppClientId);
			loginParams.put("loginDialog", activity);

			activity.loginHandler.login(loginParams, activity.context,
					activity.loginCallback);
		} else if (loginType == 3) {
			activity.loginHandler = new LoginDialogLogin();
			SDKEntry.getInstance((Activity) activity.context).loginHandler = activity.loginHandler;
			Map<String, Object> loginParams = new HashMap<String, Object>();
			loginParams.put("loginDialog", activity);

			activity.loginHandler.login(loginParams, activity.context,
					activity.loginCallback);
		}
	}

	/**
	 * Same handler and parameters as login type 2.
	 */
	@JavascriptInterface
	public final void loginWithGoogle() {
		activity.loginHandler = new WebAppLogin();
		SDKEntry.getInstance((Activity) activity.context).loginHandler = activity.loginHandler;
		Map<String, Object> loginParams = new HashMap<String, Object>();
		loginParams.put("webAppClientIdValue", activity.webAppClientId);
		loginParams.put("loginDialog", activity);

		activity.loginHandler.login(loginParams, activity.context,
				activity.loginCallback);
	}

	/**
	 * Both toast methods look up their text by resource name at run time, so the string must exist
	 * under that exact name.
	 */
	@JavascriptInterface
	public final void needAgree() {
		ToastUtil.show(activity.context, activity.context.getString(ResourceUtil
				.getStringId(activity.context, "shsdk_need_accept")));
	}

	@JavascriptInterface
	public final void needInput() {
		ToastUtil.show(activity.context, activity.context.getString(ResourceUtil
				.getStringId(activity.context, "shsdk_need_input")));
	}

	/**
	 * Type 0 asks the server for a generated account, and LoginResponse stores the returned pair
	 * on the activity. Type 1 logs in with that stored pair as the old credentials and the user's
	 * entries as the new ones, so a type 0 reply must have arrived first. Type 1 requires both the
	 * stored and the entered account to be 6 to 20 characters, and both passwords to be at least 6
	 * characters. Other types do nothing.
	 */
	@JavascriptInterface
	public final void quickRegist(String uname, String pwd, int type) {
		if (type == 0) {
			// This sign covers only the channel id followed by the game id. For example, channel
			// "c1" and game "g1" give the MD5 of "c1g1".
			String sign = Utils.getMD5(SDKSettings.channelId
					+ SDKSettings.gameId);
			Map<String, String> params = new HashMap<String, String>();

			params.put("game_code", SDKSettings.gameId);
			params.put("channel_code", SDKSettings.channelId);
			params.put("device_id", SDKSettings.imei);
			params.put("sys_type", "android");
			params.put("device_version", SDKSettings.version);
			params.put("imsi", SDKSettings.imsi);
			params.put("iccid", SDKSettings.iccid);
			params.put("sign", sign);

			// The loading message shown while the request runs comes from the shsdk_quick_regist
			// string.
			AsyncHttp.doPostAsync(2, activity.quickRegisterUrl, params,
					new LoginResponse(activity, (Activity) activity.context,
							activity.context.getString(ResourceUtil
									.getStringId(activity.context,
											"shsdk_quick_regist"))));
		} else if (type == 1) {
			// 获取快速注册时，生成的账号和密码
			if (activity.account.length() < 6 || activity.account.length() > 20
					|| uname.length() < 6 || uname.length() > 20) {
				ToastUtil.show(activity.context, activity.context.getString(ResourceUtil
						.getStringId(activity.context, "shsdk_account_limit")));
			} else if (activity.password.length() < 6 || pwd.length() < 6) {
				ToastUtil.show(activity.context, activity.context.getString(ResourceUtil
						.getStringId(activity.context, "shsdk_pwd_limit")));
			} else {
				// 用户帐号只能输入英文字母、数字和下划线！！
				Pattern pattern = Pattern
						.compile("^[a-zA-Z0-9_]{6,20}");
				// The pattern allows only letters, digits and underscores, 6 to 20 of them.
				// matches() requires the whole name to fit, so "user_01" passes and "user-01"
				// fails.
				Matcher matcher = pattern.matcher(uname);
				if (!matcher.matches()) {
					ToastUtil.show(activity.context, activity.context.getString(ResourceUtil
							.getStringId(activity.context, "shsdk_user_special")));
					return;
				}
				activity.loginHandler = new UnameLogin();
				SDKEntry.getInstance((Activity) activity.context).loginHandler = activity.loginHandler;
				Map<String, Object> loginParams = new HashMap<String, Object>();
				loginParams.put("oldUname", activity.account);
				loginParams.put("oldPwd", activity.password);
				loginParams.put("newUname", uname);
				loginParams.put("newPwd", pwd);
				loginParams.put("loginType", 1 + "");
				loginParams.put("from", "quickRegist");
				activity.loginHandler.login(loginParams, activity.context,
						activity.loginCallback);
			}
		}
	}

	/**
	 * When SDKSettings.isOutSea is set, the two passwords must match; otherwise pwd2 is never
	 * checked. The sign is the MD5 of uname, channel id, game id, pwd and uname again, in that
	 * order, and it is also kept in activity.sign. RegistResponse receives pwd along with the
	 * reply.
	 */
	@JavascriptInterface
	public final void register(String uname, String pwd, String pwd2) {
		if (SDKSettings.isOutSea && !pwd.equals(pwd2)) {
			// 两次输入的密码不一致！！！
			ToastUtil.show(activity.context, activity.context.getString(ResourceUtil
					.getStringId(activity.context, "shsdk_pwd_diff")));
			return;
		}
		activity.sign = Utils.getMD5(uname + SDKSettings.channelId
				+ SDKSettings.gameId + pwd + uname);
		Map<String, String> registerParams = new HashMap<String, String>();
		registerParams.put("uname", uname);
		registerParams.put("pwd", pwd);
		registerParams.put("game_code", SDKSettings.gameId);
		registerParams.put("channel_code", SDKSettings.channelId);
		registerParams.put("ad_channel_id", SDKSettings.ad_channel_id);
		registerParams.put("device_id", SDKSettings.imei);
		registerParams.put("sys_type", "android");
		registerParams.put("device_type", SDKSettings.model);
		registerParams.put("device_version", SDKSettings.version);
		registerParams.put("mac", SDKSettings.mac);
		registerParams.put("imsi", SDKSettings.imsi);
		registerParams.put("iccid", SDKSettings.iccid);
		registerParams.put("sign", activity.sign);
		AsyncHttp.doPostAsync(2, activity.registerUrl, registerParams,
				new RegistResponse(activity, (Activity) activity.context, 
						activity.context.getString(ResourceUtil.getStringId(
						activity.context, "shsdk_init_regist_ing")), pwd));
	}

	/**
	 * Sends the same request as register, but with an empty user name, so the sign is the MD5 of
	 * channel id, game id and pwd. When isOutSea is set, any non-empty pwd stops here with the
	 * password mismatch toast, so in that case only an empty pwd gets through.
	 */
	@JavascriptInterface
	public final void registerzh(String pwd) {
		if (SDKSettings.isOutSea && !pwd.equals("")) {
			// 两次输入的密码不一致！！！
			ToastUtil.show(activity.context, activity.context.getString(ResourceUtil
					.getStringId(activity.context, "shsdk_pwd_diff")));
			return;
		}

		activity.sign = Utils.getMD5("" + SDKSettings.channelId
				+ SDKSettings.gameId + pwd + "");
		Map<String, String> registerParams = new HashMap<String, String>();
		registerParams.put("uname", "");
		registerParams.put("pwd", pwd);
		registerParams.put("game_code", SDKSettings.gameId);
		registerParams.put("channel_code", SDKSettings.channelId);
		registerParams.put("ad_channel_id", SDKSettings.ad_channel_id);
		registerParams.put("device_id", SDKSettings.imei);
		registerParams.put("sys_type", "android");
		registerParams.put("device_type", SDKSettings.model);
		registerParams.put("device_version", SDKSettings.version);
		registerParams.put("mac", SDKSettings.mac);
		registerParams.put("imsi", SDKSettings.imsi);
		registerParams.put("iccid", SDKSettings.iccid);
		registerParams.put("sign", activity.sign);
		AsyncHttp.doPostAsync(2, activity.registerUrl, registerParams,
				new RegistResponse(activity, (Activity) activity.context, 
						activity.context.getString(ResourceUtil.getStringId(
						activity.context, "shsdk_init_regist_ing")), pwd));
	}
}
