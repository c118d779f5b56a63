package com.dornebex.constant;

public final class Constant {
	/**
	 * SDK服务器地址：本机的服务器
	 */
	public static String BaseUrl = "http://localhost:18921/";
}
