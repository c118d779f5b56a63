package org.cocos2dx.lua;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dornebex.login.LoginDialogLogin;
import com.dornebex.login.LoginHandler;
import com.dornebex.login.WebAppLogin;
import com.dornebex.sdk.SDKEntry;

import org.cocos2dx.SdkMgr.Play800SdkMgr;
import org.cocos2dx.lib.Cocos2dxActivity;

import java.util.HashMap;
import java.util.Map;

import standin.SignInActivity;

/**
 * 游戏的Activity：处理Play800SdkMgr发来的每个请求，结果交给Lua
 */
public class AppActivity extends Cocos2dxActivity implements Handler.Callback {
	private static final int SdkInit = 2;
	private static final int SdkLogin = 3;
	private static final int SdkOut = 4;
	private static final int SdkPlay = 5;
	private static final int SdkLoginAuto = 6;
	private static final int SdkLogoutGooglePlus = 8;
	private static final int SdkplayGame = 20;
	private static final int SdkStartGoogleStroe = 21;
	private static final int SdkFacebookBanding = 99;
	private static final int SdkFacebookURL = 100;
	private static final int SdkGooglePlusBanding = 101;
	private static final int SdkShareURL = 201;

	public static SDKEntry sdk;
	public Handler handler = new Handler(Looper.getMainLooper(), this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Play800SdkMgr.setContext(this);
		sdk = SDKEntry.getInstance(this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case SdkInit:
			try {
				sdk.init();
				LuaCallback.call(Play800SdkMgr.luaCallbackFunction_SDK_init, 0, "init success");
			} catch (PackageManager.NameNotFoundException e) {
				LuaCallback.call(Play800SdkMgr.luaCallbackFunction_SDK_init, -1, e.toString());
			}
			break;
		case SdkLogin:
			sdk.login(this, new LuaCallback(Play800SdkMgr.luaCallbackFunction_LoginIn));
			break;
		case SdkLoginAuto:
			sdk.login(this, new LuaCallback(Play800SdkMgr.luaCallbackFunction_LoginInAuto));
			break;
		case SdkLogoutGooglePlus:
			SignInActivity.signOut("google");
			// 退出Google后同样登出
		case SdkOut:
			sdk.logout(this);
			LuaCallback.call(Play800SdkMgr.luaCallbackFunction_LoginOut, 0, "logout");
			break;
		case SdkPlay:
			sdk.pay(this, new LuaCallback(Play800SdkMgr.luaCallbackFunction_Pay), payParams());
			break;
		case SdkplayGame:
			sdk.startPoll(this, new LuaCallback(Play800SdkMgr.luaCallbackFunction_Pay));
			break;
		case SdkStartGoogleStroe:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Play800SdkMgr.Stroeurl)));
			break;
		case SdkFacebookURL:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Play800SdkMgr.FBurl)));
			break;
		case SdkShareURL:
			startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain")
					.putExtra(Intent.EXTRA_TEXT, Play800SdkMgr.Share_Str));
			LuaCallback.call(Play800SdkMgr.luaCallbackFunction_onShareSdk, 0, Play800SdkMgr.Share_Str);
			break;
		case SdkFacebookBanding:
			bind(new LoginDialogLogin());
			break;
		case SdkGooglePlusBanding:
			bind(new WebAppLogin());
			break;
		default:
			return false;
		}
		return true;
	}

	private HashMap<String, String> payParams() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("uid", sdk.uid);
		map.put("uname", sdk.uname);
		map.put("role_id", Play800SdkMgr.Role_Id);
		map.put("role_name", Play800SdkMgr.Role_Name);
		map.put("server_id", Play800SdkMgr.Server_Id);
		map.put("game_no", Play800SdkMgr.Order_Id);
		map.put("pay_money", String.valueOf(Play800SdkMgr.Product_Price));
		map.put("product_name", Play800SdkMgr.Product_Name);
		map.put("order_name", Play800SdkMgr.Product_Name);
		map.put("order_desc", Play800SdkMgr.Product_Name);
		map.put("productId", Play800SdkMgr.Iap_Id);
		map.put("ext", Play800SdkMgr.EXT);
		return map;
	}

	/**
	 * 第三方登录后由服务器把该身份绑定到已登录账号
	 */
	private void bind(LoginHandler loginHandler) {
		sdk.loginHandler = loginHandler;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("loginDialog", this);
		params.put("from", "bind");
		loginHandler.login(params, this,
				new LuaCallback(Play800SdkMgr.luaCallbackFunction_FacebookBanding));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (sdk.loginHandler != null) {
			sdk.loginHandler.handleActivityResult(requestCode, resultCode, data);
		}
	}
}
