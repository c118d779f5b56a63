package com.dornebex.sdk;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsAlertConfirmListener
  implements DialogInterface.OnClickListener
{
  private final JsResult result;
  
  JsAlertConfirmListener(PayWebChromeClient paramPayWebChromeClient, JsResult paramJsResult)
  {
    this.result = paramJsResult;
  }
  
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.result.confirm();
  }
}
