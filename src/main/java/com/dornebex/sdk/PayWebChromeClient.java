package com.dornebex.sdk;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class PayWebChromeClient
  extends WebChromeClient
{
  private PayDialog payDialog;

  PayWebChromeClient(PayDialog paramPayDialog)
  {
    super();
    this.payDialog = paramPayDialog;
  }

  public final boolean onJsAlert(WebView paramWebView, String paramString1, String paramString2, JsResult paramJsResult)
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.payDialog.context).setTitle("tip").setMessage(paramString2).setPositiveButton("ok", new JsAlertConfirmListener(this, paramJsResult));
    localBuilder.setCancelable(false);
    localBuilder.create();
    localBuilder.show();
    return true;
  }
}
