package com.dornebex.util;

import android.app.Activity;

/**
 * 一次SDK服务器请求的响应：请求进行中在activity上显示message，结果在主线程回调
 */
public abstract class ShHttpResponse {
	final Activity activity;
	final String message;

	public ShHttpResponse(Activity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	/**
	 * @param code 服务器返回的code
	 * @param msg 服务器返回的msg的文本（为对象时是其JSON文本）
	 */
	public abstract void onSuccess(int code, String msg);

	/**
	 * @param code HTTP状态码，连不上时为-1
	 */
	public abstract void onError(int code, String msg);
}
