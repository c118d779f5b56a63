/*
 * WebView client for the pay dialog. It records the current page URL for the JavaScript bridge,
 * shows the progress bar while a page loads and hides it when loading finishes. It answers
 * certificate errors with a dialog, and key and URL overrides defer to the default behaviour.
 */
package com.dornebex.sdk;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dornebex.util.ResourceUtil;

final class PayWebViewClient
  extends WebViewClient
{
  private PayDialog payDialog;

  PayWebViewClient(PayDialog payDialog)
  {   
    super();
    this.payDialog = payDialog;
  }

  @Override
  public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError)
  {
    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.payDialog.context);
    alertDialog.setMessage(ResourceUtil.getStringId(this.payDialog.context, "notification_error_ssl_cert_invalid"));
    // The dialog has only a cancel button, and the handler is left to PaySslCancelListener; the
    // base method is not called.
    alertDialog.setNegativeButton("cancel", new PaySslCancelListener(this, sslErrorHandler));
    alertDialog.create().show();
  }
  
  @Override
  public final void onPageFinished(WebView view, String url)
  {
    super.onPageFinished(view, url);
    this.payDialog.progressBar.setVisibility(View.GONE);
  }
  
  @Override
  public final void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    super.onPageStarted(view, url, favicon);
    // Set as each load starts, so PayJsBridge checks calls against the page now loading.
    this.payDialog.pageUrl = url;
    this.payDialog.progressBar.setVisibility(View.VISIBLE);
  }
  
  @Override
  public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event)
  {
    return super.shouldOverrideKeyEvent(view, event);
  }
  
  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    return super.shouldOverrideUrlLoading(view, url);
  }
}
