/*
 * Replaces the pay page's JavaScript alert with a non-cancelable dialog showing the message. Its
 * only button confirms the JsResult through JsAlertConfirmListener, and returning true tells the
 * WebView the alert is handled.
 */
package com.dornebex.sdk;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class PayWebChromeClient
  extends WebChromeClient
{
  private PayDialog payDialog;

  PayWebChromeClient(PayDialog payDialog)
  {
    super();
    this.payDialog = payDialog;
  }

  public final boolean onJsAlert(WebView view, String url, String message, JsResult result)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.payDialog.context).setTitle("tip").setMessage(message).setPositiveButton("ok", new JsAlertConfirmListener(this, result));
    builder.setCancelable(false);
    builder.create();
    builder.show();
    return true;
  }
}
