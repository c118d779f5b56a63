package com.dornebex.util;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

/**
 * SDK的设置：游戏和渠道编号来自清单的meta-data，其余来自设备
 */
public final class SDKSettings {
	public static String gameId;
	public static String channelId;
	public static String ad_channel_id = "";
	public static String imei = "";
	public static String imsi = "";
	public static String iccid = "";
	public static String mac = "";
	public static String model = Build.MODEL;
	public static String version = Build.VERSION.RELEASE;
	public static int versionCode;
	public static boolean isLandscape = true;
	public static boolean isOutSea = true;

	public static void init(Activity activity) throws PackageManager.NameNotFoundException {
		PackageManager pm = activity.getPackageManager();
		ApplicationInfo info = pm.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
		Bundle meta = info.metaData;
		gameId = String.valueOf(meta.get("dornebex_game_id"));
		channelId = String.valueOf(meta.get("dornebex_channel_id"));
		isOutSea = meta.getBoolean("dornebex_out_sea", true);
		versionCode = pm.getPackageInfo(activity.getPackageName(), 0).versionCode;
		isLandscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		imei = Utils.getImei(activity);
		try {
			TelephonyManager tm = (TelephonyManager) activity.getSystemService(Activity.TELEPHONY_SERVICE);
			imsi = String.valueOf(tm.getSubscriberId());
			iccid = String.valueOf(tm.getSimSerialNumber());
		} catch (SecurityException e) {
			SHLog.w("no phone state: " + e);
		}
		WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Activity.WIFI_SERVICE);
		WifiInfo wifiInfo = wifi == null ? null : wifi.getConnectionInfo();
		mac = wifiInfo == null ? "" : String.valueOf(wifiInfo.getMacAddress());
	}
}
