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

  PayJsBridge(PayDialog paramPayDialog)
  {
    this.payDialog = paramPayDialog;
  }

  /** 只有SDK服务器的页面可以调用支付桥 */
  private boolean fromSdkServer()
  {
    String url = this.payDialog.pageUrl;
    return url != null && url.startsWith(Constant.BaseUrl);
  }

  @JavascriptInterface
  public final void ThirdPayFinished(int paramInt, String paramString)
  {
    if (!fromSdkServer()) {
      return;
    }
    if (paramInt == 1)
    {
      Map localMap = new HashMap();
      localMap.put("af_revenue", Float.valueOf(0.0F));

      AppsFlyerLib.getInstance().trackEvent(((Activity)this.payDialog.context).getApplicationContext(), "purchase", localMap);

      Toast.makeText(this.payDialog.context, "第三方支付成功！" + paramString, Toast.LENGTH_LONG).show();
      this.payDialog.callback.onPaySuccess(0, paramString + " success");
    }
    else if (paramInt == 2)
    {
      Toast.makeText(this.payDialog.context, "第三方支付取消！" + paramString, Toast.LENGTH_LONG).show();
      this.payDialog.callback.onPayFailed(-1, paramString + " user cancel");
    }
    this.payDialog.dismiss();
  }

  @JavascriptInterface
  public final void UniPinFinished(int paramInt)
  {
    if (!fromSdkServer()) {
      return;
    }
    if (paramInt == 1)
    {
      Map localMap = new HashMap();
      localMap.put("af_revenue", Float.valueOf(0.0F));

      AppsFlyerLib.getInstance().trackEvent(((Activity)this.payDialog.context).getApplicationContext(), "purchase", localMap);

      this.payDialog.callback.onPaySuccess(0, "UniPin success");
    }
    else if (paramInt == 2)
    {
      this.payDialog.callback.onPayFailed(-1, "UniPin user cancel");
    }
    this.payDialog.dismiss();
  }

  @JavascriptInterface
  public final void makePayment(int paramInt)
  {
    if (!fromSdkServer()) {
      return;
    }
    ((Activity)this.payDialog.context).runOnUiThread(new PayActionRunnable(this, paramInt));
  }

  @JavascriptInterface
  public final void paypalFinished(int paramInt)
  {
    if (!fromSdkServer()) {
      return;
    }
    if (paramInt == 1)
    {
      Map localMap = new HashMap();
      localMap.put("af_revenue", Float.valueOf(0.0F));

      AppsFlyerLib.getInstance().trackEvent(((Activity)this.payDialog.context).getApplicationContext(), "purchase", localMap);
      this.payDialog.callback.onPaySuccess(0, "paypal success");
    }
    else if (paramInt == 2)
    {
      this.payDialog.callback.onPayFailed(-1, "paypal user cancel");
    }
    this.payDialog.dismiss();
  }
  
}
