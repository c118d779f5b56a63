/*
 * Maps the action number from the pay page's makePayment call to a payment. Actions 1, 2, 4 and 22
 * each create a channel, store it on the dialog and pass it an order map built from the dialog's
 * fields. Action 3 hands off to the dialog's Google payment, 0 closes the dialog, and any other
 * number does nothing. Prices are parsed from payMoney with Integer.parseInt, which throws
 * NumberFormatException on a non-numeric string.
 */
package com.dornebex.sdk;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 按网页传来的支付方式编号发起对应的支付
 */
final class PayActionRunnable
  implements Runnable
{
  private final int action;
  private PayJsBridge bridge;

  PayActionRunnable(PayJsBridge bridge, int action)
  {
    this.bridge = bridge;
    this.action = action;
  }

  public final void run()
  {
    if (this.action == 1)
    {
      this.bridge.payDialog.payChannel = new com.dornebex.pay.DialogPayChannel();
      HashMap localHashMap = new HashMap();
      // Action 1 sends the raw payMoney integer boxed as a Long, e.g. "499" becomes 499L, and
      // passes the dialog itself under activity.
      localHashMap.put("price", Long.valueOf(Integer.parseInt(this.bridge.payDialog.payMoney)));
      localHashMap.put("orderDes", this.bridge.payDialog.orderDesc);
      localHashMap.put("prodectName", this.bridge.payDialog.productName);
      localHashMap.put("orderNo", this.bridge.payDialog.gameOrderNo);
      localHashMap.put("sdkOrderNo", this.bridge.payDialog.sdkOrderNo);
      localHashMap.put("activity", this.bridge.payDialog);
      localHashMap.put("callback", this.bridge.payDialog.callback);
      this.bridge.payDialog.payChannel.pay(localHashMap, (Activity)this.bridge.payDialog.context);
    }
    else if (this.action == 2)
    {
      this.bridge.payDialog.payChannel = new com.dornebex.pay.DollarPayChannel();
      HashMap localHashMap = new HashMap();
      // Divides by 100 for a decimal price sent as text, e.g. "499" gives 4.99f and then "4.99".
      float dollars = Integer.parseInt(this.bridge.payDialog.payMoney) / 100.0F;
      localHashMap.put("uid", this.bridge.payDialog.uid);
      localHashMap.put("price", dollars + "");
      localHashMap.put("orderDes", this.bridge.payDialog.orderDesc);
      localHashMap.put("prodectName", this.bridge.payDialog.productName);
      localHashMap.put("orderNo", "orderNo");

      localHashMap.put("sdkOrderNo", this.bridge.payDialog.sdkOrderNo);
      localHashMap.put("callback", this.bridge.payDialog.callback);
      // Only this action and the Google path also publish the channel on the SDKEntry singleton.
      SDKEntry.getInstance((Activity)this.bridge.payDialog.context).payChannel = this.bridge.payDialog.payChannel;
      this.bridge.payDialog.payChannel.pay(localHashMap, (Activity)this.bridge.payDialog.context);
    }
    else if (this.action == 3)
    {
      this.bridge.payDialog.payWithGoogle();
    }
    else if (this.action == 4)
    {
      this.bridge.payDialog.payChannel = new com.dornebex.pay.CentPayChannel();
      HashMap localHashMap = new HashMap();
      int cents = Integer.parseInt(this.bridge.payDialog.payMoney);
      localHashMap.put("uid", this.bridge.payDialog.uid);
      // Action 4 keeps the amount unscaled, boxed as an Integer.
      localHashMap.put("price", Integer.valueOf(cents));
      localHashMap.put("orderDes", this.bridge.payDialog.orderDesc);
      localHashMap.put("prodectName", this.bridge.payDialog.productName);
      localHashMap.put("orderNo", "orderNo");

      localHashMap.put("sdkOrderNo", this.bridge.payDialog.sdkOrderNo);
      localHashMap.put("callback", this.bridge.payDialog.callback);
      this.bridge.payDialog.payChannel.pay(localHashMap, (Activity)this.bridge.payDialog.context);
    }
    else if (this.action == 22)
    {
      this.bridge.payDialog.payChannel = new com.dornebex.pay.IdrPayChannel();
      HashMap localHashMap = new HashMap();
      long cents = Integer.parseInt(this.bridge.payDialog.payMoney);
      // The rate is used only if parsing succeeds. A missing or non-integer USD_IDR reports
      // failure with code -1 and returns before any pay call, leaving the new channel on the
      // dialog.
      int usdIdr = 0;
      try
      {
        usdIdr = new JSONObject(this.bridge.payDialog.exchangeRate).getInt("USD_IDR");
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        this.bridge.payDialog.callback.onPayFailed(-1, e.toString());
        return;
      }
      localHashMap.put("uid", this.bridge.payDialog.uid);
      localHashMap.put("price", Long.valueOf(cents));
      localHashMap.put("orderDes", this.bridge.payDialog.orderDesc);
      localHashMap.put("prodectName", this.bridge.payDialog.productName);
      localHashMap.put("orderNo", this.bridge.payDialog.gameOrderNo);
      localHashMap.put("sdkOrderNo", this.bridge.payDialog.sdkOrderNo);
      localHashMap.put("activity", this.bridge.payDialog);
      localHashMap.put("callback", this.bridge.payDialog.callback);
      localHashMap.put("USD_IDR", Integer.valueOf(usdIdr));
      this.bridge.payDialog.payChannel.pay(localHashMap, (Activity)this.bridge.payDialog.context);
    }
    else if (this.action == 0)
    {
      // Action 0 closes the dialog without calling the pay callback.
      this.bridge.payDialog.dismiss();
    }
  }
}
