package com.dornebex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.cocos2dx.SdkMgr.Play800SdkMgr;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.GameHarness;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BillingService;

@RunWith(RobolectricTestRunner.class)
public class LostOrderTest extends GameHarness {

	private int rows() {
		SQLiteDatabase db = game.openOrCreateDatabase("shsdk_orders.db", 0, null);
		Cursor cursor = db.rawQuery("SELECT count(*) FROM lost_orders", null);
		cursor.moveToFirst();
		int rows = cursor.getInt(0);
		cursor.close();
		db.close();
		return rows;
	}

	@After
	public void stopPoll() {
		AppActivity.sdk.stopPoll = true;
	}

	@Test
	public void paidGooglePurchaseIsKeptAndRecoveredByThePoll() throws Exception {
		googleLogin("g-lost");
		server.payMode = "gp";
		BillingService.setPaid(true);
		Play800SdkMgr.PlayerSdkPlay("G-2", "", "", "", "p1", "Gems", "s1", "1", "r1", "Hero", "1", "0",
				"ext", "0.99", "USD", "gems_99", 99, 5);
		shadowOf(Looper.getMainLooper()).runOneTask();
		shadowOf(Looper.getMainLooper()).runOneTask();
		for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			Thread.sleep(10);
		}
		server.stop();
		waitFor(() -> lua().startsWith("5 {\"code\":-1"));
		assertEquals(1, SDKEntry.realtimeOrders.size());
		assertEquals(1, rows());
		String order = SDKEntry.realtimeOrders.get(0).get("order_num");

		server.start();
		Play800SdkMgr.playGame("s1", 1, 7);
		waitFor(() -> lua().startsWith("7 "));
		assertEquals("7 {\"code\":0,\"msg\":\"{\\\"order_num\\\":\\\"" + order + "\\\",\\\"status\\\":\\\"paid\\\"}\"}", lua());
		assertEquals("paid", server.orders.get(order));
		assertEquals(0, rows());
		assertTrue(SDKEntry.realtimeOrders.isEmpty());
	}

	@Test
	public void localOrderIsDroppedAfterFiveFailedTries() throws Exception {
		SDKEntry.saveLostOrder(game, new java.util.HashMap<String, String>());
		Play800SdkMgr.SDK_init(1);
		idle();
		SDKEntry.realtimeOrders.clear();
		assertEquals(1, SDKEntry.localOrders.size());
		server.stop();
		for (int j = 1; j <= 5; j++) {
			AppActivity.sdk.poll(game, j);
			Thread.sleep(500);
			idle();
			assertEquals(j < 5 ? 1 : 0, rows());
		}
		assertTrue(SDKEntry.localOrders.isEmpty());
		server.start();
	}
}
