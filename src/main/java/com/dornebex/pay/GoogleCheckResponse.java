package com.dornebex.pay;

import android.app.Activity;

import com.dornebex.sdk.SDKEntry;
import com.dornebex.sdk.callback.PayCallback;
import com.dornebex.util.ShHttpResponse;

import java.util.HashMap;

/**
 * 处理Google订单核对的响应；服务器连不上时保存掉单，等轮询重发
 */
final class GoogleCheckResponse extends ShHttpResponse {
	private final Activity activity;
	private final HashMap<String, String> check;
	private final PayCallback callback;

	GoogleCheckResponse(Activity activity, HashMap<String, String> check, PayCallback callback) {
		super(activity, null);
		this.activity = activity;
		this.check = check;
		this.callback = callback;
	}

	@Override
	public final void onSuccess(int code, String msg) {
		if (code == 0) {
			callback.onPaySuccess(code, msg);
		} else {
			callback.onPayFailed(code, msg);
		}
	}

	@Override
	public final void onError(int code, String msg) {
		SDKEntry.saveLostOrder(activity, check);
		callback.onPayFailed(code, msg);
	}
}
