package com.dornebex.pay;

import android.app.Activity;

import java.util.HashMap;

/**
 * 美元支付，金额以美元计
 */
public final class DollarPayChannel extends PayChannel {

	@Override
	public final void pay(HashMap params, Activity activity) {
		charge(params, params.get("price") + " USD");
	}
}
