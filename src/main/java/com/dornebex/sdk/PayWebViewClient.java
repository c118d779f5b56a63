package com.dornebex.sdk;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dornebex.util.ResourceUtil;

final class PayWebViewClient
  extends WebViewClient
{
  private PayDialog payDialog;

  PayWebViewClient(PayDialog paramPayDialog)
  {   
    super();
    this.payDialog = paramPayDialog;
  }

  @Override
  public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError)
  {
    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.payDialog.context);
    alertDialog.setMessage(ResourceUtil.getStringId(this.payDialog.context, "notification_error_ssl_cert_invalid"));
    alertDialog.setNegativeButton("cancel", new PaySslCancelListener(this, sslErrorHandler));
    alertDialog.create().show();
  }
  
  @Override
  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    super.onPageFinished(paramWebView, paramString);
    this.payDialog.progressBar.setVisibility(8);
  }
  
  @Override
  public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
  {
    super.onPageStarted(paramWebView, paramString, paramBitmap);
    this.payDialog.pageUrl = paramString;
    this.payDialog.progressBar.setVisibility(0);
  }
  
  @Override
  public final boolean shouldOverrideKeyEvent(WebView paramWebView, KeyEvent paramKeyEvent)
  {
    return super.shouldOverrideKeyEvent(paramWebView, paramKeyEvent);
  }
  
  @Override
  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    return super.shouldOverrideUrlLoading(paramWebView, paramString);
  }
}
