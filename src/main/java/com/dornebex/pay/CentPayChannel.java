package com.dornebex.pay;

import android.app.Activity;

import java.util.HashMap;

/**
 * 美分支付，金额以美分计
 */
public final class CentPayChannel extends PayChannel {

	@Override
	public final void pay(HashMap params, Activity activity) {
		charge(params, params.get("price") + " cents");
	}
}
