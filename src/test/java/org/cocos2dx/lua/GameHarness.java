package org.cocos2dx.lua;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.dornebex.sdk.LoginActivity;
import com.dornebex.sdk.SDKEntry;

import org.cocos2dx.SdkMgr.Play800SdkMgr;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.BillingService;
import standin.SdkServer;
import standin.SignInActivity;

/** Starts the SDK server replacement and the game's activity, with SDK_init done. */
public abstract class GameHarness {
	protected SdkServer server;
	protected AppActivity game;

	@Before
	public void startGame() throws Exception {
		Field instance = SDKEntry.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		for (String name : new String[] { "localOrders", "realtimeOrders", "realtimeOrderRecords" }) {
			Field f = SDKEntry.class.getDeclaredField(name);
			f.setAccessible(true);
			((List<?>) f.get(null)).clear();
		}
		Cocos2dxLuaJavaBridge.calls.clear();
		BillingService.setPaid(false);
		SignInActivity.signOut("google");
		SignInActivity.signOut("facebook");
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		server = new SdkServer();
		server.start();
		game = Robolectric.buildActivity(AppActivity.class).setup().get();
		Play800SdkMgr.SDK_init(1);
		idle();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds: the answers of the server come back on it. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			idle();
			Thread.sleep(10);
		}
		idle();
		assertTrue("timed out", condition.getAsBoolean());
	}

	protected static String lua() {
		List<String> calls = Cocos2dxLuaJavaBridge.calls;
		return calls.isEmpty() ? "" : calls.get(calls.size() - 1);
	}

	/** LoginIn as Lua calls it, then the login window that it opened, with its page loaded. */
	protected LoginActivity openLoginWindow() throws InterruptedException {
		Play800SdkMgr.LoginIn(0, 3);
		return loginWindow(true);
	}

	/** The login window that the game started last, when loaded with its page loaded. */
	protected LoginActivity loginWindow(boolean loaded) throws InterruptedException {
		idle();
		Intent intent = shadowOf(game).getNextStartedActivity();
		LoginActivity window = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		if (loaded) {
			waitFor(() -> page(window) != null);
		}
		return window;
	}

	protected static String page(LoginActivity window) {
		return shadowOf(webView(window)).getLastLoadedUrl();
	}

	protected static WebView webView(LoginActivity window) {
		return (WebView) window.findViewById(com.jalbetro.sword.apk.R.id.webview);
	}

	/** The page's bridge "sdk". */
	protected static Object bridge(WebView webView) {
		return shadowOf(webView).getJavascriptInterface("sdk");
	}

	/** The sign-in screen that the activity started answers it. */
	protected static void signIn(Activity from) {
		ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
		Activity screen = Robolectric.buildActivity(SignInActivity.class, request.intent).create().get();
		shadowOf(from).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	/** Logs in through the login window with a Google account given to the sign-in stand-in. */
	protected String googleLogin(String identity) throws Exception {
		SignInActivity.giveAccount("google", identity);
		LoginActivity window = openLoginWindow();
		Object sdk = bridge(webView(window));
		Method login = sdk.getClass().getMethod("login", String.class, String.class, int.class);
		login.setAccessible(true);
		login.invoke(sdk, "", "", 2);
		signIn(window);
		waitFor(() -> window.isFinishing());
		return AppActivity.sdk.uid;
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
