package org.cocos2dx.lua;

import com.dornebex.sdk.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (not a test, left out of the test run): launches the game's activity with the
 * SDK server replacement running, and plays the game's Lua part: SDK_init, then LoginIn.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart extends GameHarness {

	@Test
	public void play() throws Exception {
		System.out.println("SDK_init -> Lua " + lua());
		LoginActivity window = openLoginWindow();
		System.out.println("LoginIn -> the login window loads " + page(window));
	}
}
