package com.dornebex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.appsflyer.AppsFlyerLib;
import com.dornebex.constant.Constant;
import com.jalbetro.sword.apk.R;

import org.cocos2dx.SdkMgr.Play800SdkMgr;
import org.cocos2dx.lua.GameHarness;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import standin.BillingService;

@RunWith(RobolectricTestRunner.class)
public class PayTest extends GameHarness {

	/** PlayerSdkPlay of a 99-cent order as Lua calls it, up to the order that the server made. */
	private void buy() throws Exception {
		ShadowDialog.reset();
		Play800SdkMgr.PlayerSdkPlay("G-1", "", "", "", "p1", "Gems", "s1", "1", "r1", "Hero", "1", "0",
				"ext", "0.99", "USD", "gems_99", 99, 5);
		idle();
	}

	private void buyFromPayPage() throws Exception {
		buy();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayDialog);
		WebView webView = payDialog().webView;
		pageStarts(webView, shadowOf(webView).getLastLoadedUrl());
	}

	/** What the WebView does as a page starts to load. */
	private static void pageStarts(WebView webView, String url) {
		shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
	}

	private PayDialog payDialog() {
		return (PayDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void payPageAndItsChannels() throws Exception {
		googleLogin("g-pay");
		buyFromPayPage();
		PayDialog dialog = payDialog();
		String order = dialog.sdkOrderNo;
		assertEquals(Constant.BaseUrl + "api/hw_payment.php?deviceType=android&921orderno=" + order,
				shadowOf(dialog.webView).getLastLoadedUrl());
		PayJsBridge sdk = (PayJsBridge) bridge(dialog.webView);

		sdk.makePayment(4);
		idle();
		assertEquals("5 {\"code\":-1,\"msg\":\"" + order + " unpaid\"}", lua());
		assertEquals("CentPayChannel " + order + " 99 cents", BillingService.lastRequest());

		BillingService.setPaid(true);
		sdk.makePayment(22);
		idle();
		assertEquals("IdrPayChannel " + order + " 13860 IDR", BillingService.lastRequest());
		assertEquals("5 {\"code\":0,\"msg\":\"" + order + " paid 13860 IDR\"}", lua());
		sdk.makePayment(2);
		idle();
		assertEquals("DollarPayChannel " + order + " 0.99 USD", BillingService.lastRequest());
		sdk.makePayment(1);
		idle();
		assertEquals("DialogPayChannel " + order + " 99 cents", BillingService.lastRequest());

		sdk.makePayment(0);
		idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void googlePayIsCheckedByTheServer() throws Exception {
		googleLogin("g-gp");
		server.payMode = "gp";
		buy();
		waitFor(() -> lua().startsWith("5 "));
		assertTrue(lua(), lua().matches("5 \\{\"code\":-1,\"msg\":\"\\d+ unpaid\"}"));

		BillingService.setPaid(true);
		buy();
		waitFor(() -> lua().startsWith("5 {\"code\":0"));
		String order = payDialog().sdkOrderNo;
		assertEquals("paid", server.orders.get(order));
		assertFalse(payDialog().isShowing());
	}

	@Test
	public void thirdPartyPayFinishedTracksThePurchase() throws Exception {
		googleLogin("g-pp");
		buyFromPayPage();
		PayJsBridge sdk = (PayJsBridge) bridge(payDialog().webView);
		AppsFlyerLib.getInstance().setDebugLog(true);
		ShadowLog.clear();
		sdk.paypalFinished(1);
		assertEquals("5 {\"code\":0,\"msg\":\"paypal success\"}", lua());
		assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("[TrackEvent")));
		buyFromPayPage();
		((PayJsBridge) bridge(payDialog().webView)).UniPinFinished(2);
		assertEquals("5 {\"code\":-1,\"msg\":\"UniPin user cancel\"}", lua());
		assertFalse(payDialog().isShowing());
	}

	@Test
	public void onlyTheServersPageReachesTheBridge() throws Exception {
		googleLogin("g-out");
		buyFromPayPage();
		PayDialog dialog = payDialog();
		WebView webView = dialog.webView;
		assertFalse(webView.getSettings().getAllowFileAccess());
		List<String> answers = new ArrayList<>();
		SslErrorHandler handler = new SslErrorHandler() {
			@Override public void proceed() { answers.add("proceed"); }
			@Override public void cancel() { answers.add("cancel"); }
		};
		shadowOf(webView).getWebViewClient().onReceivedSslError(webView, handler, null);
		AlertDialog certificate = ShadowAlertDialog.getLatestAlertDialog();
		certificate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		certificate.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(List.of("cancel"), answers);

		pageStarts(webView, "https://elsewhere.example/pay");
		((PayJsBridge) bridge(webView)).ThirdPayFinished(1, "elsewhere");
		assertFalse(lua(), lua().startsWith("5 "));
		assertTrue(dialog.isShowing());
	}

	@Test
	public void payNeedsLogin() throws Exception {
		buy();
		assertEquals(game.getString(R.string.shsdk_need_login), toast());
		assertEquals(null, ShadowDialog.getLatestDialog());
	}
}
