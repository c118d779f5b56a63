package com.dornebex.login;

/**
 * Facebook登录
 */
public final class LoginDialogLogin extends SignInLogin {
	public LoginDialogLogin() {
		super("facebook");
	}
}
