package com.dornebex.pay;

import android.app.Activity;

import com.dornebex.sdk.callback.PayCallback;

import java.util.HashMap;

import standin.BillingService;

/**
 * 一种支付方式：把订单和金额交给支付服务，结果交给参数里的"callback"
 */
public abstract class PayChannel {

	public abstract void pay(HashMap params, Activity activity);

	final void charge(HashMap params, String amount) {
		PayCallback callback = (PayCallback) params.get("callback");
		String orderNo = (String) params.get("sdkOrderNo");
		if (BillingService.pay(getClass().getSimpleName(), orderNo, amount)) {
			callback.onPaySuccess(0, orderNo + " paid " + amount);
		} else {
			callback.onPayFailed(-1, orderNo + " unpaid");
		}
	}
}
