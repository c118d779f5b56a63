/*
 * Runs a service that adds a small floating panel to the window manager as a system alert window,
 * sized to its content and anchored at the top-left corner. onCreate inflates the layout, finds
 * the float button and three secondary buttons, hides the secondary ones, measures the panel, and
 * attaches the touch and click listeners. Those listeners read and write this service's
 * package-private fields. The static floatView lets hideView and showView work without a service
 * reference, and onDestroy removes the panel from the window manager.
 */
package com.dornebex.floatview;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dornebex.util.ResourceUtil;

public class FloatService extends Service {
	/**
	 * Static so that hideView and showView can reach the panel. It stays null until onCreate runs,
	 * and both methods do nothing while it is null.
	 */
	static LinearLayout floatView;
	WindowManager windowManager;
	WindowManager.LayoutParams layoutParams;
	Button floatButton, userCenterButton, fbButton, questionsButton;
	/**
	 * Starts false to match the secondary buttons hidden in onCreate, and ExpandClickListener
	 * flips it on each tap.
	 */
	boolean expanded = false;

	public static void hideView() {
		if (null != floatView) {
			floatView.setVisibility(View.GONE);
		}
	}

	public static void showView() {
		if (null != floatView) {
			floatView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so the service can only be started, never bound.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		layoutParams = new WindowManager.LayoutParams();
		windowManager = (WindowManager) getApplication()
				.getSystemService(getApplication().WINDOW_SERVICE);
		layoutParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
		layoutParams.format = PixelFormat.RGBA_8888;
		// FLAG_NOT_FOCUSABLE keeps key input going to the window beneath the panel.
		layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
		// With TOP|LEFT gravity, x and y are offsets from the screen's top-left corner, which lets
		// FloatTouchListener set them straight from raw touch coordinates.
		layoutParams.gravity = Gravity.TOP | Gravity.LEFT;

		layoutParams.x = 0;
		layoutParams.y = 0;

		layoutParams.width = LayoutParams.WRAP_CONTENT;
		layoutParams.height = LayoutParams.WRAP_CONTENT;

		floatView = (LinearLayout) LayoutInflater
				.from(this.getApplication())
				.inflate(
						ResourceUtil.getLayoutId(this.getApplicationContext(),
								"float_view"), null);
		windowManager.addView(floatView, layoutParams);

		floatButton = (Button) floatView.findViewById(ResourceUtil.getId(
				this.getApplicationContext(), "float_btn"));
		userCenterButton = (Button) floatView.findViewById(ResourceUtil.getId(
				this.getApplicationContext(), "user_center"));
		fbButton = (Button) floatView.findViewById(ResourceUtil.getId(
				this.getApplicationContext(), "fb_fanpage"));
		questionsButton = (Button) floatView.findViewById(ResourceUtil.getId(
				this.getApplicationContext(), "questions"));
		userCenterButton.setVisibility(View.GONE);
		fbButton.setVisibility(View.GONE);
		questionsButton.setVisibility(View.GONE);

		// Measuring with UNSPECIFIED specs fills in the measured sizes before any layout pass has
		// run. FloatTouchListener reads those sizes to center the button under the finger.
		floatView.measure(View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(
				0, View.MeasureSpec.UNSPECIFIED));

		floatButton.setOnTouchListener(new FloatTouchListener(this));
		floatButton.setOnClickListener(new ExpandClickListener(this));
		userCenterButton.setOnClickListener(new UserCenterClickListener(this));
		fbButton.setOnClickListener(new FbClickListener(this));
		questionsButton.setOnClickListener(new QuestionsClickListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (null != floatView) {
			windowManager.removeView(floatView);
		}
	}
}
