/*
 * OK button listener for JavaScript alert dialogs. Calling confirm on the JsResult lets the page's
 * alert() return; the client argument is not kept.
 */
package com.dornebex.sdk;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmListener implements DialogInterface.OnClickListener {
	private final JsResult result;

	JsConfirmListener(JsAlertChromeClient jsAlertChromeClient, JsResult result) {
		this.result = result;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
