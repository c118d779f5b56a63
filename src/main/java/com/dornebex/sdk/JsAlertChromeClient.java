/*
 * Turns JavaScript alert() calls from the login page into a native, non-cancelable dialog titled
 * "tip". Its ok button confirms the JsResult through JsConfirmListener, which lets the waiting
 * script continue.
 */
package com.dornebex.sdk;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class JsAlertChromeClient extends WebChromeClient {
	private LoginActivity activity;

	JsAlertChromeClient(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message,
			final JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity.context)
				.setTitle("tip").setMessage(message)
				.setPositiveButton("ok", new JsConfirmListener(this, result));

		builder.setCancelable(false);
		builder.create();
		builder.show();

		// Returning true tells the WebView the alert is handled here, so it does not show its own.
		return true;
	}
}
