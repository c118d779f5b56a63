/*
 * Hosts the WebView login screen. onCreate picks a landscape or portrait layout from SDKSettings,
 * enables JavaScript and file access, and attaches the SSL, alert and JavaScript bridge clients
 * before calling initLogin. initLogin posts a signed request to the login_ini endpoint, and
 * GoogleKeyResponse handles the reply. The package-private fields are shared state, read and
 * written by JsBridge and the response classes. Once the page chooses a login type, loginHandler
 * receives this activity's result, stop and destroy events.
 */
package com.dornebex.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dornebex.constant.CallbackUtil;
import com.dornebex.constant.Constant;
import com.dornebex.login.LoginHandler;
import com.dornebex.sdk.callback.LoginCallback;
import com.dornebex.util.AsyncHttp;
import com.dornebex.util.ResourceUtil;
import com.dornebex.util.SDKSettings;
import com.dornebex.util.SHLog;
import com.dornebex.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends Activity {

	String registerUrl = Constant.BaseUrl + "api/register.php";

	private String loginIniUrl = Constant.BaseUrl + "api/login_ini.php";

	String quickRegisterUrl = Constant.BaseUrl + "api/quick_register.php";

	/**
	 * Sign of the most recent registration request, written by JsBridge.register and registerzh.
	 */
	String sign;

	/**
	 * Account and password from the last quick registration reply, set by LoginResponse and read
	 * by JsBridge and BackToRegistRunnable. They stay null until that reply arrives.
	 */
	String account;

	String password;

	String ad_channel_id = "aaa";

	/**
	 * Set to this activity in onCreate; the bridge and response classes cast it back to Activity.
	 */
	Context context;

	WebView webView;

	private WebSettings webSettings = null;

	LoginCallback loginCallback;

	/**
	 * Empty by default, and passed to WebAppLogin as webAppClientIdValue.
	 */
	String webAppClientId = "";

	/**
	 * Null until the page chooses a login type, which is why each forward below checks it first.
	 */
	LoginHandler loginHandler;

	/**
	 * The sign is the MD5 of game id, channel id, device id and game id again. The method needs
	 * context to build its loading message, so it can only run after onCreate has assigned it.
	 */
	public void initLogin() {
		String sign = Utils.getMD5(SDKSettings.gameId + SDKSettings.channelId
				+ SDKSettings.imei + SDKSettings.gameId);
		Map<String, String> params = new HashMap<String, String>();
		params.put("game_code", SDKSettings.gameId);
		params.put("channel_code", SDKSettings.channelId);
		params.put("device_id", SDKSettings.imei);
		params.put("sys_type", "android");
		params.put("device_version", SDKSettings.version);
		params.put("imsi", SDKSettings.imsi);
		params.put("iccid", SDKSettings.iccid);
		params.put("sign", sign);
		AsyncHttp.doPostAsync(2, loginIniUrl, params, new GoogleKeyResponse(
				this, (Activity) context, context.getString(ResourceUtil
						.getStringId(context, "shsdk_init_login_ing"))));
	}

	/**
	 * 已取得Google登录KEY，加载带已保存账号的登录页面
	 */
	static void initGoogleLogin(LoginActivity loginActivity) {
		loginActivity.runOnUiThread(new AutoLoginRunnable(loginActivity));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the currently chosen handler gets the result; if none has been chosen, the result
		// is dropped.
		if (null != loginHandler) {
			loginHandler.handleActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			SHLog.e("LoginActivity-----------------ORIENTATION_LANDSCAPE");
		}
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			SHLog.e("LoginActivity-----------------ORIENTATION_PORTRAIT");
		}

		if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {

		} else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		if (SDKSettings.isLandscape) {
			this.setContentView(ResourceUtil.getLayoutId(context,
					"login_dialog"));
		} else {
			this.setContentView(ResourceUtil.getLayoutId(context,
					"login_dialog_portrait"));
		}
		SHLog.e("LoginActivity-------onCreate");
		loginCallback = CallbackUtil.getLoginCallback();
		// 网页
		webView = (WebView) this.findViewById(ResourceUtil.getId(context,
				"webview"));
		// 网页背景透明
		webView.setBackgroundColor(Color.TRANSPARENT);
		webSettings = webView.getSettings();
		webSettings.setAllowFileAccess(true);
		webSettings.setJavaScriptEnabled(true);
		// LOAD_NO_CACHE makes each page load skip the WebView cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setUseWideViewPort(false);
		webSettings.setSupportZoom(false);
		webSettings.setLoadWithOverviewMode(true);

		webView.setWebViewClient(new SslWebViewClient(this));
		webView.setWebChromeClient(new JsAlertChromeClient(this));

		JsBridge jsInterface = new JsBridge(this);
		// The page reaches the bridge methods through this name, for example sdk.login(...).
		webView.addJavascriptInterface(jsInterface, "sdk");
		// Called last, after context, webView and loginCallback are all set.
		initLogin();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != loginHandler) {
			loginHandler.onDestroy();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (null != loginHandler) {
			loginHandler.onStop();
		}
	}
}
