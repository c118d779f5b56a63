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

	@Test
	public void googleLoginGivesTheSameAccountAgain() throws Exception {
		String uid = googleLogin("g-123");
		assertTrue(lua(), lua().startsWith("3 {\"code\":0,\"msg\":{\"uid\":\"" + uid + "\""));
		Play800SdkMgr.LogoutGooglePlus(8);
		idle();
		assertEquals("8 {\"code\":0,\"msg\":\"logout\"}", lua());
		assertFalse(AppActivity.sdk.isLogin);
		assertEquals(uid, googleLogin("g-123"));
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
		String uid = googleLogin("g-7");
		SignInActivity.giveAccount("facebook", "fb-7");
		Play800SdkMgr.FacebookBanding(9);
		idle();
		signIn(game);
		waitFor(() -> lua().startsWith("9 "));
		assertEquals("9 {\"code\":0,\"msg\":{\"uid\":\"" + uid + "\",\"uname\":\"" + AppActivity.sdk.uname + "\",\"type\":\"facebook\"}}", lua());

		Play800SdkMgr.LoginOut("", "r1", "Hero", "s1", "S1", "7", "0", "0", 4);
		idle();
		LoginActivity window = openLoginWindow();
		((JsBridge) bridge(webView(window))).login("", "", 3);
		signIn(window);
		waitFor(() -> window.isFinishing());
		assertEquals(uid, AppActivity.sdk.uid);
		Play800SdkMgr.LoginOut("", "r1", "Hero", "s1", "S1", "7", "0", "0", 4);
		Play800SdkMgr.GooglePlusBanding(9);
		idle();
		signIn(game);
		waitFor(() -> lua().startsWith("9 "));
		assertEquals("9 {\"code\":-1,\"msg\":\"not logged in\"}", lua());
	}
}
