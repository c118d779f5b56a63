package com.dornebex.sdk;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslCancelListener2
  implements DialogInterface.OnClickListener
{
  private final SslErrorHandler handler;
  
  SslCancelListener2(PayWebViewClient paramPayWebViewClient, SslErrorHandler paramSslErrorHandler)
  {
    this.handler = paramSslErrorHandler;
  }
  
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.handler.cancel();
  }
}
