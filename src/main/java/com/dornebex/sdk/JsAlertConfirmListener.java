/*
 * Button listener for the pay page's JavaScript alert dialog: a click confirms the pending
 * JsResult, so the page's alert call returns.
 */
package com.dornebex.sdk;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsAlertConfirmListener
  implements DialogInterface.OnClickListener
{
  private final JsResult result;
  
  JsAlertConfirmListener(PayWebChromeClient client, JsResult result)
  {
    this.result = result;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    this.result.confirm();
  }
}
