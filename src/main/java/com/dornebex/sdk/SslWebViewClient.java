/*
 * Handles SSL errors with a non-cancelable dialog whose only button is cancel, which stops the
 * load through SslCancelListener. URL loading keeps the default WebViewClient behavior.
 */
package com.dornebex.sdk;

import android.app.AlertDialog;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dornebex.util.ResourceUtil;

final class SslWebViewClient extends WebViewClient {
	private LoginActivity activity;

	SslWebViewClient(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
		// setMessage receives a string resource id, which AlertDialog.Builder resolves to its
		// text.
		builder.setMessage(ResourceUtil.getStringId(activity.context,
				"notification_error_ssl_cert_invalid"));
		builder.setNegativeButton("cancel",
				new SslCancelListener(this, handler));
		builder.setCancelable(false);
		builder.create().show();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		return super.shouldOverrideUrlLoading(view, url);
	}
}
