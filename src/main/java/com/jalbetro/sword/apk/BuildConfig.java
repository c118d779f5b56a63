package com.jalbetro.sword.apk;

public final class BuildConfig {
	public final static boolean DEBUG = Boolean.parseBoolean(null);
}
