/*
 * Dialog button listener that tells the SslErrorHandler to go ahead with the load despite the
 * certificate error; the client argument is ignored.
 */
package com.dornebex.sdk;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslProceedListener implements DialogInterface.OnClickListener {
	private final SslErrorHandler handler;

	SslProceedListener(SslWebViewClient client, SslErrorHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		handler.proceed();
	}
}
