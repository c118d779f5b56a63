/*
 * Toggles the floating menu on each tap of the float button. It shows a short toast, swaps the
 * button background between the tf_expand and tf_un_expand drawables, and switches the three
 * secondary buttons between visible and gone. The only state is the expanded flag held on
 * FloatService, and it must stay in step with the visibility set here.
 */
package com.dornebex.floatview;

import android.view.View;
import android.widget.Toast;

import com.dornebex.util.ResourceUtil;

final class ExpandClickListener implements View.OnClickListener {
	private FloatService service;

	ExpandClickListener(FloatService service) {
		this.service = service;
	}

	@Override
	public final void onClick(View v) {
		Toast.makeText(service, "onClick TF expand", Toast.LENGTH_SHORT).show();
		if (!service.expanded) {
			service.floatButton.setBackgroundResource(ResourceUtil
					.getDrawableId(service.getApplicationContext(), "tf_expand"));
			service.userCenterButton.setVisibility(View.VISIBLE);
			service.fbButton.setVisibility(View.VISIBLE);
			service.questionsButton.setVisibility(View.VISIBLE);
			service.expanded = true;
		} else {
			service.floatButton
					.setBackgroundResource(ResourceUtil.getDrawableId(
							service.getApplicationContext(), "tf_un_expand"));
			service.userCenterButton.setVisibility(View.GONE);
			service.fbButton.setVisibility(View.GONE);
			service.questionsButton.setVisibility(View.GONE);
			service.expanded = false;
		}
	}
}
