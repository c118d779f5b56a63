package com.dornebex.login;

import android.content.Context;

import com.dornebex.sdk.callback.LoginCallback;

import java.util.Map;

/**
 * 账号密码登录；从快速注册来时先把快速账号改成玩家选的账号密码
 */
public final class UnameLogin extends LoginHandler {

	@Override
	public final void login(Map<String, Object> params, Context context, LoginCallback callback) {
		this.params = params;
		this.context = context;
		this.callback = callback;
		boolean quick = "quickRegist".equals(params.get("from"));
		saveName = (String) params.get(quick ? "newUname" : "uname");
		savePwd = (String) params.get(quick ? "newPwd" : "pwd");
		Map<String, String> form = form();
		if (quick) {
			form.put("old_uname", (String) params.get("oldUname"));
			form.put("old_pwd", (String) params.get("oldPwd"));
		}
		form.put("uname", saveName);
		form.put("pwd", savePwd);
		post(quick ? "api/quick_login.php" : "api/login.php", form);
	}
}
