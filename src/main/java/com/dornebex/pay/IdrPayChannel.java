package com.dornebex.pay;

import android.app.Activity;

import java.util.HashMap;

/**
 * 印尼盾支付：美分金额按USD_IDR汇率换成印尼盾
 */
public final class IdrPayChannel extends PayChannel {

	@Override
	public final void pay(HashMap params, Activity activity) {
		long cents = (Long) params.get("price");
		int usdIdr = (Integer) params.get("USD_IDR");
		charge(params, cents * usdIdr / 100 + " IDR");
	}
}
