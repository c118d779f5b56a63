/*
 * Dialog button listener that only dismisses the dialog; the SDKEntry argument is ignored.
 */
package com.dornebex.sdk;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	DismissClickListener(SDKEntry sdkEntry) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
