/*
 * Button listener for an SSL error dialog that cancels the held WebView error handler, which stops
 * that page load.
 */
package com.dornebex.sdk;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class PaySslCancelListener
  implements DialogInterface.OnClickListener
{
  /**
   * The handler comes from the constructor and is used only when the button is clicked.
   */
  private final SslErrorHandler handler;
  
  PaySslCancelListener(PayWebViewClient client, SslErrorHandler handler)
  {
    this.handler = handler;
  }
  
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.handler.cancel();
  }
}
