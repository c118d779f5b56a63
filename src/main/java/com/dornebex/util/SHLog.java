package com.dornebex.util;

import android.util.Log;

public final class SHLog {
	private static final String TAG = "SHSDK";

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void w(String msg) {
		Log.w(TAG, msg);
	}
}
