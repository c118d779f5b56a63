package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dornebex.sdk.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends GameHarness {

	@Test
	public void loginInOpensTheLoginPage() throws Exception {
		assertEquals("1 {\"code\":0,\"msg\":\"init success\"}", lua());
		LoginActivity window = openLoginWindow();
		assertEquals("file:///android_asset/html/login.html", page(window));
	}
}
