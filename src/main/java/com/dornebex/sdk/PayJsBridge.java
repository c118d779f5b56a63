/*
 * JavaScript interface exposed to the pay page as "sdk". Each method first checks that the current
 * page URL starts with Constant.BaseUrl and otherwise does nothing. The three completion methods
 * treat result 1 as success: they record an AppsFlyer "purchase" event and call onPaySuccess.
 * Result 2 is a user cancel reported through onPayFailed, and they close the dialog for any
 * result. makePayment posts the chosen action to the UI thread.
 */
package com.dornebex.sdk;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.dornebex.constant.Constant;

import java.util.HashMap;
import java.util.Map;

final class PayJsBridge
{
  final PayDialog payDialog;

  PayJsBridge(PayDialog payDialog)
  {
    this.payDialog = payDialog;
  }

  /** 只有SDK服务器的页面可以调用支付桥 */
  private boolean fromSdkServer()
  {
    String url = this.payDialog.pageUrl;
    // pageUrl is null until the first page starts loading, so calls before then are refused.
    return url != null && url.startsWith(Constant.BaseUrl);
  }

  @JavascriptInterface
  public final void ThirdPayFinished(int result, String payType)
  {
    if (!fromSdkServer()) {
      return;
    }
    if (result == 1)
    {
      Map eventValues = new HashMap();
      eventValues.put("af_revenue", Float.valueOf(0.0F));

      AppsFlyerLib.getInstance().trackEvent(((Activity)this.payDialog.context).getApplicationContext(), "purchase", eventValues);

      Toast.makeText(this.payDialog.context, "第三方支付成功！" + payType, Toast.LENGTH_LONG).show();
      this.payDialog.callback.onPaySuccess(0, payType + " success");
    }
    else if (result == 2)
    {
      Toast.makeText(this.payDialog.context, "第三方支付取消！" + payType, Toast.LENGTH_LONG).show();
      this.payDialog.callback.onPayFailed(-1, payType + " user cancel");
    }
    // Any result other than 1 or 2 closes the dialog without calling the pay callback.
    this.payDialog.dismiss();
  }

  @JavascriptInterface
  public final void UniPinFinished(int result)
  {
    if (!fromSdkServer()) {
      return;
    }
    if (result == 1)
    {
      Map eventValues = new HashMap();
      eventValues.put("af_revenue", Float.valueOf(0.0F));

      AppsFlyerLib.getInstance().trackEvent(((Activity)this.payDialog.context).getApplicationContext(), "purchase", eventValues);

      this.payDialog.callback.onPaySuccess(0, "UniPin success");
    }
    else if (result == 2)
    {
      this.payDialog.callback.onPayFailed(-1, "UniPin user cancel");
    }
    this.payDialog.dismiss();
  }

  @JavascriptInterface
  public final void makePayment(int action)
  {
    if (!fromSdkServer()) {
      return;
    }
    ((Activity)this.payDialog.context).runOnUiThread(new PayActionRunnable(this, action));
  }

  @JavascriptInterface
  public final void paypalFinished(int result)
  {
    if (!fromSdkServer()) {
      return;
    }
    if (result == 1)
    {
      Map eventValues = new HashMap();
      eventValues.put("af_revenue", Float.valueOf(0.0F));

      AppsFlyerLib.getInstance().trackEvent(((Activity)this.payDialog.context).getApplicationContext(), "purchase", eventValues);
      this.payDialog.callback.onPaySuccess(0, "paypal success");
    }
    else if (result == 2)
    {
      this.payDialog.callback.onPayFailed(-1, "paypal user cancel");
    }
    this.payDialog.dismiss();
  }
  
}
