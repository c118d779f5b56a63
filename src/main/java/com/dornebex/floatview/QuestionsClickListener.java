/*
 * Handles taps on the questions button of the floating menu, and only shows a short toast naming
 * the click.
 */
package com.dornebex.floatview;

import android.view.View;
import android.widget.Toast;

final class QuestionsClickListener implements View.OnClickListener {
	private FloatService service;

	QuestionsClickListener(FloatService service) {
		this.service = service;
	}

	@Override
	public final void onClick(View v) {
		Toast.makeText(service, "onClick Questions", Toast.LENGTH_SHORT)
				.show();
	}
}
