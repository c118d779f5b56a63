package com.dornebex.pay;

import android.app.Activity;

import java.util.HashMap;

/**
 * 弹窗支付，金额以美分计
 */
public final class DialogPayChannel extends PayChannel {

	@Override
	public final void pay(HashMap params, Activity activity) {
		charge(params, params.get("price") + " cents");
	}
}
