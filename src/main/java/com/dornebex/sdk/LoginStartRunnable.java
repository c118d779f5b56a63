/*
 * Entry step for the login flow. When SDKEntry already reports a logged-in user it only shows the
 * need-logout toast. Otherwise it opens LoginActivity and stores the caller's callback in
 * CallbackUtil.
 */
package com.dornebex.sdk;

import android.content.Context;
import android.content.Intent;

import com.dornebex.constant.CallbackUtil;
import com.dornebex.sdk.callback.LoginCallback;
import com.dornebex.util.ResourceUtil;
import com.dornebex.util.ToastUtil;

/**
 * 登录启动类
 * @purpose: 检查登录条件，并在未登录时呼出登录窗口
 *
 */
final class LoginStartRunnable
  implements Runnable {
  private final LoginCallback callback;
  private final Context context;
  private SDKEntry entry;

  LoginStartRunnable(SDKEntry sdkentry, Context context, LoginCallback callback){
    this.entry = sdkentry;
    this.context = context;
    this.callback = callback;
  }
  @Override
  public final void run() {
	  
    if (entry.isLogin) {
      // The message comes from the string resource named shsdk_need_logout, looked up by name
      // through ResourceUtil.
      String needLogout = this.context.getString(ResourceUtil.getStringId(this.context, "shsdk_need_logout"));
      ToastUtil.show(this.context, needLogout);
    } else {
      Intent intent = new Intent(this.context, LoginActivity.class);
      this.context.startActivity(intent);
      CallbackUtil.setLoginCallback(this.callback);
    }
  }
}
