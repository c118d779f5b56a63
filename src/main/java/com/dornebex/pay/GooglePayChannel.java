package com.dornebex.pay;

import android.app.Activity;

import com.dornebex.sdk.SDKEntry;
import com.dornebex.sdk.callback.PayCallback;
import com.dornebex.util.AsyncHttp;

import java.util.HashMap;

import standin.BillingService;

/**
 * Google支付：付款后由服务器核对订单，服务器连不上时保存为掉单
 */
public final class GooglePayChannel extends PayChannel {

	@Override
	public final void pay(HashMap params, Activity activity) {
		PayCallback callback = (PayCallback) params.get("callback");
		String orderNo = (String) params.get("sdkOrderNo");
		String purchase = BillingService.purchase((String) params.get("productId"), orderNo,
				(String) params.get("price"));
		if (purchase == null) {
			callback.onPayFailed(-1, orderNo + " unpaid");
			return;
		}
		HashMap<String, String> check = new HashMap<String, String>();
		check.put("order_num", orderNo);
		check.put("purchase", purchase);
		AsyncHttp.doPostAsync(2, SDKEntry.googleCheckUrl, check,
				new GoogleCheckResponse(activity, check, callback));
	}
}
