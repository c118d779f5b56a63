package com.dornebex.util;

import android.content.Context;

/**
 * 按名称查找资源编号
 */
public final class ResourceUtil {

	private static int get(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getLayoutId(Context context, String name) {
		return get(context, name, "layout");
	}

	public static int getId(Context context, String name) {
		return get(context, name, "id");
	}

	public static int getStringId(Context context, String name) {
		return get(context, name, "string");
	}

	public static int getStyleId(Context context, String name) {
		return get(context, name, "style");
	}

	public static int getDrawableId(Context context, String name) {
		return get(context, name, "drawable");
	}
}
