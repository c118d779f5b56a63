/*
 * Reads the saved username and password from the private "deepsea" preferences and loads the
 * bundled login page into the login screen's WebView. Both values are appended as URL-encoded
 * query parameters only when both are non-empty.
 */
package com.dornebex.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.dornebex.util.SHLog;

/**
 * 读取已保存的账号密码并加载登录页面
 */
final class AutoLoginRunnable implements Runnable{
	private LoginActivity loginActivity;
	
	/**
	 * 初始化参数
	 * @param loginActivity 登录模块的实体引用
	 */
	AutoLoginRunnable(LoginActivity loginActivity){
		this.loginActivity = loginActivity;
	}
	/**
	 * 线程实体的执行内容
	 */
	@Override
	public final void run() {
		//获取自动登录的已保存的用户信息
		SharedPreferences sharedPreferences = loginActivity.context.getSharedPreferences("deepsea", Context.MODE_PRIVATE);
		String name = sharedPreferences.getString("username", "");
		String pwd = sharedPreferences.getString("password", "");
		SHLog.w("name="+name);
		// A missing key yields the empty default, so if either value is absent the bare page is
		// loaded.
		if (!name.equals("") && !pwd.equals("")){
			String url = "file:///android_asset/html/login.html"+"?account="+Uri.encode(name)+"&pwd="+Uri.encode(pwd);
			loginActivity.webView.loadUrl(url);
		}else{
			String url = "file:///android_asset/html/login.html";
			loginActivity.webView.loadUrl(url);
		}
	}
}
