/*
 * Payment dialog that takes the game's order fields from the caller's map, registers the order
 * with the server, then hosts either a server payment page or a direct Google payment. initPay
 * must be called after construction. It reads the map and configures the WebView, then posts a
 * signed init request whose PayInitResponse fills sdkOrderNo and exchangeRate and shows the
 * dialog. Last, it attaches the clients and the "sdk" JavaScript bridge. The package-private
 * fields are shared with that response, the bridge and PayActionRunnable, which read the order
 * data and set payChannel.
 */
package com.dornebex.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dornebex.constant.CallbackUtil;
import com.dornebex.constant.Constant;
import com.dornebex.sdk.callback.PayCallback;
import com.dornebex.util.AsyncHttp;
import com.dornebex.util.ResourceUtil;
import com.dornebex.util.SDKSettings;
import com.dornebex.util.SHLog;
import com.dornebex.util.Utils;

import java.util.HashMap;

public final class PayDialog
  extends Dialog
{
  Context context;
  private String ext;
  private String ext1;
  PayCallback callback;
  com.dornebex.pay.PayChannel payChannel;
  String exchangeRate;
  String uid;
  private String roleId;
  private String roleName;
  private String serverId;
  private String serverName;
  private String orderName;
  String payMoney;
  String orderDesc;
  private String uname;
  String productName;
  private String rsa;
  private String productId;
  String sdkOrderNo;
  String gameOrderNo;
  /**
   * Caller-supplied order parameters; initPay casts every value it reads to String, so a
   * non-String value throws ClassCastException.
   */
  private HashMap map;
  private String payIniUrl = Constant.BaseUrl + "api/pay_ini.php";
  String payUrl = Constant.BaseUrl + "api/hw_payment.php";
  WebView webView;
  /**
   * Written by PayWebViewClient as each page starts and read by PayJsBridge to gate its calls. It
   * is volatile because bridge methods run on a different thread from the WebView client
   * callbacks.
   */
  volatile String pageUrl;
  ProgressBar progressBar;
  private WebSettings webSettings = null;



  public PayDialog(Context context, int theme, HashMap map)
  {
    super(context, theme);
    this.map = map;
    this.context = context;
    // The layout is chosen by name from SDKSettings.isLandscape, so both layouts must provide the
    // paywebview and progressBar ids that initPay looks up.
    if(SDKSettings.isLandscape)
    	setContentView(ResourceUtil.getLayoutId(context, "pay_dialog"));
    else
     setContentView(ResourceUtil.getLayoutId(context, "pay_dialog_portrait"));
  }
  

  public final void initPay()
  {
    this.uid = ((String)this.map.get("uid"));
    this.roleId = ((String)this.map.get("role_id"));
    this.roleName = ((String)this.map.get("role_name"));
    this.serverId = ((String)this.map.get("server_id"));
    this.serverName = ((String)this.map.get("server_name"));
    this.gameOrderNo = ((String)this.map.get("game_no"));
    this.payMoney = ((String)this.map.get("pay_money"));
    this.orderDesc = ((String)this.map.get("order_desc"));
    this.uname = ((String)this.map.get("uname"));
    this.productName = ((String)this.map.get("product_name"));
    this.rsa = ((String)this.map.get("rsa"));
    this.productId = ((String)this.map.get("productId"));
    this.orderName = ((String)this.map.get("order_name"));
    this.ext = ((String)this.map.get("ext"));
    this.ext1 = ((String)this.map.get("ext1"));
    this.webView = ((WebView)findViewById(ResourceUtil.getId(this.context, "paywebview")));
    this.progressBar = ((ProgressBar)findViewById(ResourceUtil.getId(this.context, "progressBar")));
    this.webSettings = this.webView.getSettings();
    this.webSettings.setAllowFileAccess(false);
    this.webSettings.setJavaScriptEnabled(true);
    this.webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    this.webSettings.setBuiltInZoomControls(false);
    // PayStartRunnable stores this callback in CallbackUtil before creating the dialog.
    this.callback = CallbackUtil.getCallback();
    String version = SDKSettings.versionCode+"";
    // Fields are joined with commas in a fixed order, and a null field appears as the text null.
    String str = this.uname + "," + SDKSettings.gameId + "," + SDKSettings.channelId + "," + this.uid + "," + this.roleId + "," + this.roleName + "," + this.serverId + "," + this.serverName + "," + this.gameOrderNo + "," + this.payMoney + "," + this.orderName + "," + this.orderDesc +
      "," + Utils.getImei(this.context) + "," + this.ext + "," + this.ext1;

   // The string is sent Base64-encoded as pay_param, with its MD5 as sign.
   String base64Str = Utils.getBase64(str);
   String md5Str = Utils.getMD5(str);
    SHLog.w("p_str:" + str + ",\nbase64Url:" + base64Str + ",\nmd5Url:" + md5Str);
    SHLog.w("f_money=" + 0.0);

    HashMap param = new HashMap();
    param.put("pay_param", base64Str);
    param.put("sign", md5Str);
    param.put("version", version);
    // The request is posted before the WebView clients and bridge are attached below. A page is
    // loaded only from the response, after the request completes.
    AsyncHttp.doPostAsync(2, payIniUrl, param, new PayInitResponse(this, (Activity)context, context.getString(ResourceUtil.getStringId(context, "shsdk_pay_login_ing"))));

    webView.setWebViewClient(new PayWebViewClient(this));
    webView.setWebChromeClient(new PayWebChromeClient(this));
    webView.addJavascriptInterface(new PayJsBridge(this), "sdk");
  }


  public final boolean onKeyDown(int keyCode, KeyEvent event)
  {
    return super.onKeyDown(keyCode, event);
  }

  final void payWithGoogle()
  {
    payChannel = new com.dornebex.pay.GooglePayChannel();
    // payMoney is divided by 100 and passed as text, e.g. "1999" becomes "19.99".
    float payMoneyConv = Integer.parseInt(this.payMoney) / 100.0F;

    HashMap params = new HashMap();
    params.put("context", this.context);
    params.put("rsa", this.rsa);

    params.put("price", payMoneyConv+"");
    params.put("productId", this.productId);
    params.put("orderNo", this.gameOrderNo);
    params.put("sdkOrderNo", this.sdkOrderNo);
    params.put("callback", this.callback);

    SHLog.e("Google Pay PARAM: uid=" + this.uid + "\nrole_id=" + this.roleId + "\nrsa=" + this.rsa + "\nproductId=" + this.productId + "\norderNo=" + this.gameOrderNo);
    SDKEntry.getInstance((Activity)this.context).payChannel = this.payChannel;
    this.payChannel.pay(params, (Activity)this.context);
    // Closes the dialog right after starting the channel; the outcome is left to the callback in
    // params.
    dismiss();
  }
}
