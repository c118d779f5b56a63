package com.dornebex.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {
	public static void show(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}
}
