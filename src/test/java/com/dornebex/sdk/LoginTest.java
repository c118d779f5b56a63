package com.dornebex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.dornebex.floatview.FloatService;
import com.dornebex.util.SDKSettings;
import com.jalbetro.sword.apk.R;

import org.cocos2dx.SdkMgr.Play800SdkMgr;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.GameHarness;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends GameHarness {

	@Test
	public void registerLoginLogoutAndAutoLogin() throws Exception {
		LoginActivity window = openLoginWindow();
		assertEquals("file:///android_asset/html/login.html", page(window));
		JsBridge sdk = (JsBridge) bridge(webView(window));
		sdk.register("alice1", "secret1", "secret1");
		waitFor(() -> page(window).startsWith("javascript:"));
		assertEquals("javascript:registSuccess(\"alice1\",\"secret1\")", page(window));

		sdk.login("alice1", "secret1", 1);
		waitFor(() -> window.isFinishing());
		assertTrue(lua(), lua().matches("3 \\{\"code\":0,\"msg\":\\{\"uid\":\"\\d+\",\"uname\":\"alice1\",\"token\":\".+\"}}"));
		assertTrue(AppActivity.sdk.isLogin);
		assertEquals(FloatService.class.getName(), shadowOf(window).getNextStartedService().getComponent().getClassName());

		Play800SdkMgr.LoginIn(0, 3);
		idle();
		assertEquals(window.getString(R.string.shsdk_need_logout), toast());

		Play800SdkMgr.LoginOut("", "r1", "Hero", "s1", "S1", "7", "0", "0", 4);
		idle();
		assertFalse(AppActivity.sdk.isLogin);
		assertEquals(FloatService.class.getName(), shadowOf(game).getNextStoppedService().getComponent().getClassName());
		assertEquals("4 {\"code\":0,\"msg\":\"logout\"}", lua());

		Play800SdkMgr.AutoLoginIn(6);
		LoginActivity again = loginWindow(true);
		assertEquals("file:///android_asset/html/login.html?account=alice1&pwd=secret1", page(again));
		((JsBridge) bridge(webView(again))).login("alice1", "secret1", 1);
		waitFor(() -> lua().startsWith("6 {\"code\":0"));
	}

	@Test
	public void refusedLoginAndRegisterShowTheServersMessage() throws Exception {
		LoginActivity window = openLoginWindow();
		JsBridge sdk = (JsBridge) bridge(webView(window));
		sdk.login("nobody", "secret1", 1);
		waitFor(() -> "wrong account or password".equals(toast()));
		assertFalse(window.isFinishing());
		assertFalse(AppActivity.sdk.isLogin);

		sdk.register("carol1", "secret1", "other1");
		assertEquals(window.getString(R.string.shsdk_pwd_diff), toast());
		sdk.register("carol1", "secret1", "secret1");
		waitFor(() -> page(window).startsWith("javascript:"));
		sdk.register("carol1", "secret2", "secret2");
		waitFor(() -> toast().startsWith("code=2"));
	}

	@Test
	public void serverDownShowsTheErrorAndTellsLua() throws Exception {
		server.stop();
		Play800SdkMgr.LoginIn(0, 3);
		loginWindow(false);
		waitFor(() -> lua().startsWith("3 {\"code\":-1"));
		assertTrue(toast(), toast().startsWith("code=-1;msg="));
		server.start();
	}

	@Test
	public void quickRegistrationMakesAnAccountToRename() throws Exception {
		LoginActivity window = openLoginWindow();
		JsBridge sdk = (JsBridge) bridge(webView(window));
		sdk.quickRegist("", "", 0);
		waitFor(() -> page(window).startsWith("javascript:"));
		assertTrue(page(window), page(window).matches("javascript:registSuccess\\('guest\\d+','.{8}'\\)"));
		sdk.backToRegist();
		idle();
		assertEquals("file:///android_asset/html/quick_reg.html?account=" + window.account + "&pwd=" + window.password, page(window));
		sdk.backToLogin();
		idle();
		assertEquals("file:///android_asset/html/login.html", page(window));

		sdk.quickRegist("bob", "secret9", 1);
		assertEquals(window.getString(R.string.shsdk_account_limit), toast());
		sdk.quickRegist("bob-99", "secret9", 1);
		assertEquals(window.getString(R.string.shsdk_user_special), toast());
		sdk.quickRegist("bob_99", "secret9", 1);
		waitFor(() -> window.isFinishing());
		assertEquals("bob_99", AppActivity.sdk.uname);
		assertEquals("bob_99", window.getSharedPreferences("deepsea", 0).getString("username", ""));
	}

	@Test
	public void registerzhMakesTheAccountName() throws Exception {
		LoginActivity window = openLoginWindow();
		JsBridge sdk = (JsBridge) bridge(webView(window));
		sdk.registerzh("secret7");
		assertEquals(window.getString(R.string.shsdk_pwd_diff), toast());
		SDKSettings.isOutSea = false;
		sdk.registerzh("secret7");
		SDKSettings.isOutSea = true;
		waitFor(() -> page(window).startsWith("javascript:"));
		assertTrue(page(window), page(window).matches("javascript:registSuccess\\(\"user\\d+\",\"secret7\"\\)"));
	}

	@Test
	public void pageChecksAlertsAndSslErrors() throws Exception {
		LoginActivity window = openLoginWindow();
		WebView webView = webView(window);
		((JsBridge) bridge(webView)).needAgree();
		assertEquals(window.getString(R.string.shsdk_need_accept), toast());
		((JsBridge) bridge(webView)).needInput();
		assertEquals(window.getString(R.string.shsdk_need_input), toast());

		boolean[] done = new boolean[2];
		shadowOf(webView).getWebChromeClient().onJsAlert(webView, "", "hello", new JsResult(r -> done[0] = true));
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("hello", shadowOf(alert).getMessage());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(done[0]);

		shadowOf(webView).getWebViewClient().onReceivedSslError(webView, new SslErrorHandler() {
			@Override
			public void cancel() {
				done[1] = true;
			}
		}, null);
		alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(window.getString(R.string.notification_error_ssl_cert_invalid), shadowOf(alert).getMessage());
		alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(done[1]);
	}
}
