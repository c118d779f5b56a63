/*
 * Handles the pay initialisation reply. On a zero code it stores the server order number and
 * exchange data on the dialog and shows it. It then starts Google payment directly when pay_mode
 * is "gp", or otherwise loads the server payment page for that order in the WebView.
 */
package com.dornebex.sdk;

import android.app.Activity;

import com.dornebex.util.SHLog;
import com.dornebex.util.ShHttpResponse;
import com.dornebex.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理支付初始化请求的响应，并按支付方式打开对应的支付
 */

final class PayInitResponse extends ShHttpResponse {
    private PayDialog payDialog;

    PayInitResponse(PayDialog payDialog, Activity activity, String loadingMsg) {
        super(activity, loadingMsg);
        this.payDialog = payDialog;
    }
    @Override
    public final void onSuccess(int responseCode, String msg) {
        try {
            if (responseCode == 0) {
                JSONObject jsonObject = new JSONObject(msg);
                String payMode = jsonObject.getString("pay_mode");
                payDialog.sdkOrderNo = jsonObject.getString("order_num");
                payDialog.exchangeRate = jsonObject.getString("exchange");
                SHLog.w("pay_mode:" + payMode + "pay_mode:" + payDialog.sdkOrderNo + "pay_mode:" + payDialog.exchangeRate);
                payDialog.show();
                // The dialog is shown first in both branches, and payWithGoogle dismisses it again
                // at once.
                if (payMode.equals("gp")) {
                    payDialog.payWithGoogle();
                } else {
                    String payUrl = payDialog.payUrl + "?deviceType=android&921orderno=" + payDialog.sdkOrderNo;
                    payDialog.webView.loadUrl(payUrl);
                }
            } else {
                ToastUtil.show(payDialog.context, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing field reports failure with code -1, and fields parsed before it stay set
            // on the dialog.
            payDialog.callback.onPayFailed(-1, e.toString());
        }
    }

    @Override
    public final void onError(int code, String msg){}

}
