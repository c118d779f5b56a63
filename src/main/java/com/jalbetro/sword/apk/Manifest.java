/*
 * Holds a single permission name string built by appending the application package name to a fixed
 * prefix.
 */
package com.jalbetro.sword.apk;

public final class Manifest {
	public final static class permission {
		public final static String apk = "getui.permission.GetuiService." + "com.jalbetro.sword.apk";
	}
}
