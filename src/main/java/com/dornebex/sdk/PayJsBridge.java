package com.dornebex.sdk;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

final class PayJsBridge
{
  final PayDialog payDialog;

  PayJsBridge(PayDialog paramPayDialog)
  {
    this.payDialog = paramPayDialog;
  }

  @JavascriptInterface
  public final void ThirdPayFinished(int paramInt, String paramString)
  {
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
    ((Activity)this.payDialog.context).runOnUiThread(new PayActionRunnable(this, paramInt));
  }

  @JavascriptInterface
  public final void paypalFinished(int paramInt)
  {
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
