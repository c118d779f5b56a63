/*
 * Handles the reply to an upload request. A nonzero result code shows a toast with the localized
 * failure message followed by the code and body. A zero code and transport errors show nothing.
 * The UploadTask argument is ignored, and the context is kept for the toast.
 */
package com.dornebex.sdk;

import android.app.Activity;
import android.content.Context;

import com.dornebex.util.ResourceUtil;
import com.dornebex.util.ShHttpResponse;
import com.dornebex.util.ToastUtil;

final class UploadResponse extends ShHttpResponse {
	private final Context context;

	UploadResponse(UploadTask task, Activity activity, String loadingMsg, Context context) {
		super(activity, loadingMsg);
		this.context = context;
	}

	@Override
	public final void onSuccess(int resultCode, String content) {
		if (resultCode != 0) {
			ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context,
					"shsdk_upload_fail")) + "code=" + resultCode + ",message=" + content);
		}
	}

	@Override
	public final void onError(int resultCode, String content) {
	}
}
