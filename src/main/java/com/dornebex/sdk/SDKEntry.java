package com.dornebex.sdk;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dornebex.constant.Constant;
import com.dornebex.constant.UploadType;
import com.dornebex.floatview.FloatService;
import com.dornebex.login.LoginHandler;
import com.dornebex.pay.PayChannel;
import com.dornebex.sdk.callback.LoginCallback;
import com.dornebex.sdk.callback.PayCallback;
import com.dornebex.util.AsyncHttp;
import com.dornebex.util.SDKSettings;
import com.dornebex.util.SHLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * SDK入口：初始化、登录、支付、登出、角色上传和掉单轮询
 */
public final class SDKEntry {
	static SDKEntry instance;

	/** 初始化时从本地数据库读出的掉单记录 */
	static List<String> localOrders = new ArrayList<String>();
	/** 本次运行中服务器未能确认的Google订单的请求参数 */
	static List<HashMap<String, String>> realtimeOrders = new ArrayList<HashMap<String, String>>();
	/** 与realtimeOrders对应的本地数据库记录 */
	static List<String> realtimeOrderRecords = new ArrayList<String>();

	public static String googleCheckUrl = Constant.BaseUrl + "api/google_check.php";

	private final Activity activity;
	public LoginHandler loginHandler;
	public PayChannel payChannel;
	public boolean isLogin;
	public String uid;
	public String uname;
	int count;
	boolean stopPoll = true;
	private PayCallback payCallback;

	private SDKEntry(Activity activity) {
		this.activity = activity;
	}

	public static SDKEntry getInstance(Activity activity) {
		if (instance == null) {
			instance = new SDKEntry(activity);
		}
		return instance;
	}

	public void init() throws PackageManager.NameNotFoundException {
		SDKSettings.init(activity);
		localOrders.clear();
		SQLiteDatabase db = openOrders(activity);
		Cursor cursor = db.query("lost_orders", new String[] { "record" }, null, null, null, null, null);
		while (cursor.moveToNext()) {
			localOrders.add(cursor.getString(0));
		}
		cursor.close();
		db.close();
	}

	public void login(Context context, LoginCallback callback) {
		activity.runOnUiThread(new LoginStartRunnable(this, context, callback));
	}

	public void loginSuccess(Context context, String uid, String uname) {
		this.isLogin = true;
		this.uid = uid;
		this.uname = uname;
		context.startService(new Intent(context, FloatService.class));
	}

	public void logout(Context context) {
		this.isLogin = false;
		this.uid = null;
		this.uname = null;
		context.stopService(new Intent(context, FloatService.class));
	}

	public void pay(Context context, PayCallback callback, HashMap params) {
		activity.runOnUiThread(new PayStartRunnable(this, context, callback, params));
	}

	public void uploadUserInfo(UploadType type, Activity activity, String roleId, String roleName,
			String level, String groupId, String groupName, String diamond, String vipLevel) {
		activity.runOnUiThread(new UploadTask(this, type, activity, roleId, roleName, level,
				groupId, groupName, diamond, vipLevel));
	}

	/**
	 * 开始每30秒一次的掉单轮询，找回的支付交给callback
	 */
	public void startPoll(Activity activity, PayCallback callback) {
		this.payCallback = callback;
		if (stopPoll) {
			stopPoll = false;
			new Thread(new OrderPollRunnable(this, activity)).start();
		}
	}

	void poll(Activity activity, int round) {
		SHLog.w("poll " + round);
		if (!realtimeOrders.isEmpty()) {
			count++;
			AsyncHttp.doPostAsync(1, googleCheckUrl, realtimeOrders.get(0),
					new RealtimeOrderResponse(this, activity, null, payCallback, activity));
		} else if (!localOrders.isEmpty()) {
			count++;
			AsyncHttp.doPostAsync(1, googleCheckUrl, toParams(localOrders.get(0)),
					new LocalOrderDeleteResponse(this, activity, null, activity));
		}
	}

	/**
	 * 保存服务器未能确认的Google订单，等轮询重发
	 */
	public static void saveLostOrder(Activity activity, HashMap<String, String> params) {
		String record = new JSONObject(params).toString();
		ContentValues values = new ContentValues();
		values.put("record", record);
		SQLiteDatabase db = openOrders(activity);
		db.insert("lost_orders", null, values);
		db.close();
		realtimeOrders.add(params);
		realtimeOrderRecords.add(record);
	}

	static void excuteDeleteItem(Activity activity, String record) {
		SQLiteDatabase db = openOrders(activity);
		db.delete("lost_orders", "record = ?", new String[] { record });
		db.close();
	}

	private static SQLiteDatabase openOrders(Context context) {
		SQLiteDatabase db = context.openOrCreateDatabase("shsdk_orders.db", Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS lost_orders (record TEXT)");
		return db;
	}

	private static HashMap<String, String> toParams(String record) {
		HashMap<String, String> params = new HashMap<String, String>();
		try {
			JSONObject json = new JSONObject(record);
			for (Iterator<String> keys = json.keys(); keys.hasNext();) {
				String key = keys.next();
				params.put(key, json.getString(key));
			}
		} catch (JSONException e) {
			SHLog.e("bad order record: " + record);
		}
		return params;
	}
}
