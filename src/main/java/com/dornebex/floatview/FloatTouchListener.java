/*
 * Drags the floating panel with the finger. On down and move it places the float button's center
 * at the raw touch point, raised by 25 pixels. For example, a raw x of 300 with a button 100 wide
 * gives x = 250. On up it snaps x back to the left edge. Returning false lets the click listener
 * still receive taps.
 */
package com.dornebex.floatview;

import android.view.MotionEvent;
import android.view.View;

final class FloatTouchListener implements View.OnTouchListener {
	private FloatService service;

	FloatTouchListener(FloatService service) {
		this.service = service;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			int pointX = (int) event.getRawX()
					- service.floatButton.getMeasuredWidth() / 2;
			int pointY = (int) event.getRawY()
					- service.floatButton.getMeasuredHeight() / 2;
			service.layoutParams.x = pointX;
			service.layoutParams.y = pointY - 25;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			service.layoutParams.x = 0;
		}
		service.windowManager.updateViewLayout(service.floatView,
				service.layoutParams);
		return false;
	}
}
