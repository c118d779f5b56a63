/*
 * Handles taps on the user center button of the floating menu, and only shows a short toast naming
 * the click.
 */
package com.dornebex.floatview;

import android.view.View;
import android.widget.Toast;

final class UserCenterClickListener implements View.OnClickListener {

	private FloatService service;

	UserCenterClickListener(FloatService service) {
		this.service = service;
	}

	@Override
	public final void onClick(View v) {
		Toast.makeText(service, "onClick User_Center", Toast.LENGTH_SHORT)
				.show();
	}

}
