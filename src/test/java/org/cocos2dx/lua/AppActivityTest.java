package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dornebex.util.SDKSettings;
import com.jalbetro.sword.apk.R;

import org.cocos2dx.SdkMgr.Play800SdkMgr;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest extends GameHarness {

	@Test
	public void sdkTypeMemoryAndInit() {
		assertEquals(4, Play800SdkMgr.SDK_GetSdkType(0));
		assertTrue(Play800SdkMgr.SDK_GetMemoryType(0) > 0);
		assertEquals("1 {\"code\":0,\"msg\":\"init success\"}", lua());
		assertEquals("g921", SDKSettings.gameId);
		assertEquals("c01", SDKSettings.channelId);
		assertEquals(Play800SdkMgr.GetAndroidmacAddress(), Play800SdkMgr.SDK_init(2));
		assertTrue(Play800SdkMgr.GetAndroidmacAddress().matches("[^+]*\\+[^+]*\\+[^+]*"));
	}

	@Test
	public void urlsOpenAndTextIsShared() {
		Play800SdkMgr.StartGoogleStroe("https://play.example/sword", 1);
		idle();
		Intent store = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.example/sword", store.getDataString());
		Play800SdkMgr.OpenFBurl("https://fb.example/sword");
		idle();
		assertEquals("https://fb.example/sword", shadowOf(game).getNextStartedActivity().getDataString());
		Play800SdkMgr.ShareSdk("Join me in Sword", 8);
		idle();
		Intent share = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Join me in Sword", share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("8 {\"code\":0,\"msg\":\"Join me in Sword\"}", lua());
	}

	@Test
	public void rolesAreUploadedWithTheirType() throws Exception {
		Play800SdkMgr.onPlayer_setLevel("", "r1", "Hero", "s1", "S1", "8", "0", "0");
		waitFor(() -> toast() != null);
		assertEquals(game.getString(R.string.shsdk_upload_fail) + "code=8,message=unknown account or role", toast());

		String uid = googleLogin("g-role");
		Play800SdkMgr.Player800LoginInfoSdk("", "r1", "Hero", "s1", "S1", "7", "0", "0");
		Play800SdkMgr.onPlayer_setLevel("", "r1", "Hero", "s1", "S1", "8", "0", "0");
		Play800SdkMgr.LoginOut("", "r1", "Hero", "s1", "S1", "8", "0", "0", 4);
		waitFor(() -> server.roles.size() == 3);
		assertTrue(server.roles.contains("ENTERGAME " + uid + " r1 Hero 7"));
		assertTrue(server.roles.contains("LEVELUP " + uid + " r1 Hero 8"));
		assertTrue(server.roles.contains("ENTERGAME " + uid + " r1 Hero 8"));
	}
}
