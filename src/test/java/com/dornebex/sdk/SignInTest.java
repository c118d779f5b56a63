package com.dornebex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.SdkMgr.Play800SdkMgr;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.GameHarness;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.SignInActivity;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends GameHarness {

	private String signInLogin(int loginType) throws Exception {
		LoginActivity window = openLoginWindow();
		JsBridge sdk = (JsBridge) bridge(webView(window));
		if (loginType == 2) {
			sdk.loginWithGoogle();
		} else {
			sdk.login("", "", loginType);
		}
		signIn(window);
		waitFor(() -> window.isFinishing());
		return AppActivity.sdk.uid;
	}

	@Test
	public void googleLoginGivesTheSameAccountAgain() throws Exception {
		SignInActivity.giveAccount("google", "g-123");
		String uid = signInLogin(2);
		assertTrue(lua(), lua().startsWith("3 {\"code\":0,\"msg\":{\"uid\":\"" + uid + "\""));
		Play800SdkMgr.LogoutGooglePlus(8);
		idle();
		assertEquals("8 {\"code\":0,\"msg\":\"logout\"}", lua());
		assertFalse(AppActivity.sdk.isLogin);
		SignInActivity.giveAccount("google", "g-123");
		assertEquals(uid, signInLogin(2));
	}

	@Test
	public void cancelledSignInIsAnError() throws Exception {
		LoginActivity window = openLoginWindow();
		((JsBridge) bridge(webView(window))).login("", "", 3);
		signIn(window);
		idle();
		assertEquals("3 {\"code\":-1,\"msg\":\"facebook sign-in cancelled\"}", lua());
		assertFalse(AppActivity.sdk.isLogin);
	}

	@Test
	public void facebookBindingJoinsTheLoggedInAccount() throws Exception {
		SignInActivity.giveAccount("google", "g-7");
		String uid = signInLogin(2);
		SignInActivity.giveAccount("facebook", "fb-7");
		Play800SdkMgr.FacebookBanding(9);
		idle();
		signIn(game);
		waitFor(() -> lua().startsWith("9 "));
		assertEquals("9 {\"code\":0,\"msg\":{\"uid\":\"" + uid + "\",\"uname\":\"" + AppActivity.sdk.uname + "\",\"type\":\"facebook\"}}", lua());

		Play800SdkMgr.LoginOut("", "r1", "Hero", "s1", "S1", "7", "0", "0", 4);
		idle();
		assertEquals(uid, signInLogin(3));
		Play800SdkMgr.LoginOut("", "r1", "Hero", "s1", "S1", "7", "0", "0", 4);
		Play800SdkMgr.GooglePlusBanding(9);
		idle();
		signIn(game);
		waitFor(() -> lua().startsWith("9 "));
		assertEquals("9 {\"code\":-1,\"msg\":\"not logged in\"}", lua());
	}
}
