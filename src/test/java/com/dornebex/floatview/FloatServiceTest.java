package com.dornebex.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.jalbetro.sword.apk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class FloatServiceTest {

	@Test
	public void buttonDragsExpandsAndCollapses() {
		ServiceController<FloatService> controller = Robolectric.buildService(FloatService.class).create();
		FloatService service = controller.get();
		ShadowWindowManagerImpl windows = Shadow.extract(service.getApplication().getSystemService(Context.WINDOW_SERVICE));
		assertTrue(windows.getViews().contains(FloatService.floatView));

		service.floatButton.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 300, 200, 0));
		assertEquals(300 - service.floatButton.getMeasuredWidth() / 2, service.layoutParams.x);
		assertEquals(200 - service.floatButton.getMeasuredHeight() / 2 - 25, service.layoutParams.y);

		service.floatButton.performClick();
		assertEquals(View.VISIBLE, service.userCenterButton.getVisibility());
		assertEquals(R.drawable.tf_expand, shadowOf(service.floatButton.getBackground()).getCreatedFromResId());
		service.fbButton.performClick();
		assertEquals("onClick FB", ShadowToast.getTextOfLatestToast());
		service.floatButton.performClick();
		assertEquals(View.GONE, service.questionsButton.getVisibility());
		assertEquals(R.drawable.tf_un_expand, shadowOf(service.floatButton.getBackground()).getCreatedFromResId());

		controller.destroy();
		assertTrue(windows.getViews().isEmpty());
	}
}
