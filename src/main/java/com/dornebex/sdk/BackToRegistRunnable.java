/*
 * Runs on the UI thread. It loads the bundled quick registration page into the login WebView,
 * passing the activity's current account and password as query parameters, and shows that same URL
 * in a toast.
 */
package com.dornebex.sdk;

import com.dornebex.util.ToastUtil;

final class BackToRegistRunnable implements Runnable {
	private JsBridge bridge;

	BackToRegistRunnable(JsBridge jsBridge) {
		this.bridge = jsBridge;
	}

	@Override
	public final void run() {
		bridge.activity.webView.loadUrl("file:///android_asset/html/quick_reg.html" + "?account="
				+ bridge.activity.account + "&pwd="
				+ bridge.activity.password);
		ToastUtil.show(bridge.activity.context, "file:///android_asset/html/quick_reg.html" + "?account="
				+ bridge.activity.account + "&pwd="
				+ bridge.activity.password);
	}
}
