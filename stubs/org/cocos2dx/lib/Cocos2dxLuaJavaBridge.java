package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cocos2d-x engine's Java-to-Lua bridge, which is not rebuilt here:
 * there is no Lua, so each call is recorded and printed.
 */
public final class Cocos2dxLuaJavaBridge {
	public static final List<String> calls = new ArrayList<String>();

	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		String call = luaFunctionId + " " + value;
		calls.add(call);
		System.out.println("Lua callback " + call);
		return 0;
	}
}
