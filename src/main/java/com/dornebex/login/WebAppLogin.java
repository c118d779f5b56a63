package com.dornebex.login;

/**
 * Google登录
 */
public final class WebAppLogin extends SignInLogin {
	public WebAppLogin() {
		super("google");
	}
}
