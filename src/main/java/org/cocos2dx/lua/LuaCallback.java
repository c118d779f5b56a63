package org.cocos2dx.lua;

import com.dornebex.sdk.callback.LoginCallback;
import com.dornebex.sdk.callback.PayCallback;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把SDK的结果以{"code":N,"msg":...}交给Lua的回调函数
 */
final class LuaCallback implements LoginCallback, PayCallback {
	private final int luaFunctionId;

	LuaCallback(int luaFunctionId) {
		this.luaFunctionId = luaFunctionId;
	}

	static void call(int luaFunctionId, int code, Object msg) {
		try {
			String value = new JSONObject().put("code", code).put("msg", msg).toString();
			Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, value);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void onLoginSuccess(String account) {
		try {
			call(luaFunctionId, 0, new JSONObject(account));
		} catch (JSONException e) {
			call(luaFunctionId, 0, account);
		}
	}

	@Override
	public void onLoginError(String msg) {
		call(luaFunctionId, -1, msg);
	}

	@Override
	public void onPaySuccess(int code, String msg) {
		call(luaFunctionId, code, msg);
	}

	@Override
	public void onPayFailed(int code, String msg) {
		call(luaFunctionId, code, msg);
	}
}
