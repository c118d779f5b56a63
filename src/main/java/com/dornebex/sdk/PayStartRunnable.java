/*
 * Entry step for payment. When SDKEntry reports a logged-in user it stores the caller's callback
 * in CallbackUtil, then builds a PayDialog with the progress_dialog style and the order map and
 * calls initPay. Otherwise it only shows the need-login toast.
 */
package com.dornebex.sdk;

import android.content.Context;

import com.dornebex.constant.CallbackUtil;
import com.dornebex.sdk.callback.PayCallback;
import com.dornebex.util.ResourceUtil;
import com.dornebex.util.ToastUtil;

import java.util.HashMap;

/**
 * 支付窗口呼出类，用于触发支付窗口
 * @purpose: 判断支付呼出条件，并进行支付页面显示
 *
 */
final class PayStartRunnable
  implements Runnable
{
  private final PayCallback callback;
  private final Context context;
  private final HashMap params;
  private SDKEntry entry;
  
  PayStartRunnable(SDKEntry sdkentry, Context context, PayCallback callback, HashMap params){
    this.entry = sdkentry;
    this.context = context;
    this.callback = callback;
    this.params = params;
  }

  public final void run()
  {
    if (entry.isLogin)
    {
      // Must come before initPay, which reads the callback back from CallbackUtil.
      CallbackUtil.setCallback(this.callback);
      new PayDialog(this.context, ResourceUtil.getStyleId(this.context, "progress_dialog"), this.params).initPay();
      return;
    }

    ToastUtil.show(this.context, this.context.getString(ResourceUtil.getStringId(this.context, "shsdk_need_login")));
  }
}
