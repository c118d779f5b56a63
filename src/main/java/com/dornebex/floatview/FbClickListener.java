/*
 * Handles taps on the fb button of the floating menu, and only shows a short toast naming the
 * click.
 */
package com.dornebex.floatview;

import android.view.View;
import android.widget.Toast;

final class FbClickListener implements View.OnClickListener {
	private FloatService service;

	FbClickListener(FloatService service) {
		this.service = service;
	}

	@Override
	public final void onClick(View v) {
		Toast.makeText(service, "onClick FB", Toast.LENGTH_SHORT).show();
	}
}
