/*
 * Tests Google Play pay through GooglePayManager for a guest who has continued into the game, with
 * PaidStore switching billing between unavailable and paid and exposing owned purchases and
 * submitted orders. pay() needs the Play Store package and working billing, then submits a paid
 * purchase and consumes it; checkOrder() resends purchases still owned, taking order fields from
 * each purchase's payload or else from the current user and config.
 */
package com.welvaren.sdk.pay.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.welvaren.billing.util.BillingPurchase;
import com.welvaren.billing.util.PaidStore;
import com.welvaren.net.WelvarenTradeInfo;
import com.welvaren.sdk.base.config.SdkConfig;
import com.welvaren.sdk.base.login.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** Google Play pay through GooglePayManager. */
@RunWith(RobolectricTestRunner.class)
public class GooglePayTest {
	private Screen screen;
	private GooglePayManager pay;

	@Before
	public void logIn() throws Exception {
		// lastPayClickTime is a private static guard that outlives each test; zeroing it keeps an
		// earlier test's click from blocking the first pay here.
		java.lang.reflect.Field guard = GooglePlayV1Pay.class.getDeclaredField("lastPayClickTime");
		guard.setAccessible(true);
		guard.setLong(null, 0L);
		// Billing unavailable, with no owned purchases or orders, unless a test turns it on.
		PaidStore.set(false);
		screen = new Screen();
		screen.open();
		Screen.agree();
		screen.click("遊客登入");
		screen.await();
		// The continued guest is the current user whose uid and token go into the orders.
		screen.click("繼續遊戲");
		pay = GooglePayManager.getInstance();
		pay.init(screen.activity, "key");
		pay.setBillingEnabled(true);
	}

	@After
	public void unpaid() {
		// Resets the static billing state for the next test.
		PaidStore.set(false);
	}

	private void installPlayStore() {
		PackageInfo store = new PackageInfo();
		// Without this package, pay() stops with "No google play service!".
		store.packageName = "com.android.vending";
		shadowOf(screen.activity.getPackageManager()).installPackage(store);
	}

	private static WelvarenTradeInfo trade() {
		WelvarenTradeInfo trade = new WelvarenTradeInfo();
		trade.sku = "gem_100";
		trade.GWPublicKey = "key";
		trade.callbackInfo = "order-7";
		trade.roleLevel = "30";
		return trade;
	}

	@Test
	public void payNeedsThePlayStoreAndBillingThatWorks() throws Exception {
		pay.pay(screen.activity, trade());
		assertEquals("No google play service!", ShadowToast.getTextOfLatestToast());

		installPlayStore();
		// The pause puts time between this pay and the one before, as the pay guard depends on
		// elapsed time.
		Thread.sleep(5);
		pay.pay(screen.activity, trade());
		// Still one toast: with the store present this pay adds no message.
		assertEquals(1, ShadowToast.shownToastCount());
		assertFalse(pay.handleActivityResult(10001, 0, null));
		// With billing unavailable, setup failure shows as an alert with response 3.
		pay.pay(screen.activity, trade());
		assertEquals("Problem setting up in-app billing: Billing service unavailable on device (response 3)",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		pay.checkOrder(screen.activity, "key");
		assertTrue(PaidStore.submitted().isEmpty());
	}

	@Test
	public void aPaidPurchaseIsSubmittedWithItsOrderAndConsumed() throws Exception {
		installPlayStore();
		PaidStore.set(true);
		SdkConfig.getInstance(screen.activity).serverId = "s9";
		pay.pay(screen.activity, trade());
		// The order is keyed by purchase id "GPA.1", and its fields carry the trade's callback,
		// role level and product with the current user's uid and token.
		assertEquals(Collections.singleton("GPA.1"), PaidStore.submitted().keySet());
		String order = PaidStore.submitted().get("GPA.1");
		String uid = screen.manager.getUserInfo().uid;
		assertTrue(order, order.contains("callback_info=order-7") && order.contains("roleLevel=30") && order.contains("uid=" + uid)
				&& order.contains("productId=gem_100") && order.contains("oauth_token=" + screen.manager.getUserInfo().oauthToken));
		// Nothing still owned means the purchase was consumed after its order was submitted.
		assertTrue(PaidStore.owned().isEmpty());
		assertFalse(pay.handleActivityResult(1, -1, null));
		// Only request code 10001 is taken as a billing result.
		assertTrue(pay.handleActivityResult(10001, 0, null));
		pay.pay(screen.activity, trade());
		assertEquals(2, PaidStore.submitted().size());
		// After a 5 ms pause a further pay submits nothing; isFastDoubleClick answers false at
		// once and true 5 ms later.
		Thread.sleep(5);
		pay.pay(screen.activity, trade());
		assertEquals(2, PaidStore.submitted().size());
		assertFalse(GooglePayBase.isFastDoubleClick());
		Thread.sleep(5);
		assertTrue(GooglePayBase.isFastDoubleClick());
	}

	@Test
	public void checkOrderResendsUnfinishedOrdersWithTheirPayload() throws Exception {
		PaidStore.set(true);
		SdkConfig.getInstance(screen.activity).serverId = "s1";
		// Payloads split at "_SSJJ_": the full one gives callback cb, token tok, uid u1, server s9
		// and role level 30; "p_SSJJ_cb" gives only the callback; "plain" gives none.
		PaidStore.own(new BillingPurchase("GPA.full", "gem", "p_SSJJ_cb_SSJJ_tok_SSJJ_u1_SSJJ_s9_SSJJ_30", "t1"));
		PaidStore.own(new BillingPurchase("GPA.short", "gem", "p_SSJJ_cb", "t2"));
		PaidStore.own(new BillingPurchase("GPA.none", "gem", "plain", "t3"));
		// Billing disabled, and then an empty public key, each stop checkOrder before any order is
		// submitted.
		pay.setBillingEnabled(false);
		pay.checkOrder(screen.activity, "key");
		assertTrue(PaidStore.submitted().isEmpty());
		pay.setBillingEnabled(true);
		pay.checkOrder(screen.activity, "");
		assertTrue(PaidStore.submitted().isEmpty());
		pay.checkOrder(screen.activity, "key");
		assertEquals(Arrays.asList("GPA.full", "GPA.short", "GPA.none"), Arrays.asList(PaidStore.submitted().keySet().toArray()));
		String full = PaidStore.submitted().get("GPA.full");
		// The payload's server id s9 wins over the configured s1.
		assertTrue(full, full.startsWith("server_id=s9&") && full.contains("callback_info=cb&oauth_token=tok&uid=u1&roleLevel=30"));
		assertTrue(PaidStore.submitted().get("GPA.short").contains("callback_info=cb&os="));
		String uid = screen.manager.getUserInfo().uid;
		// With no payload fields, the current user's uid and the configured server id s1 fill in.
		assertTrue(PaidStore.submitted().get("GPA.none").contains("uid=" + uid + "&server_id=s1&oauth_token="));
		assertTrue(PaidStore.owned().isEmpty());
	}

	@Test
	public void aPurchaseWithoutOrderIdObtainsItsItemFromTheServer() throws Exception {
		PaidStore.set(true);
		// An empty order id makes checkOrder ask the server for the item instead of submitting.
		PaidStore.own(new BillingPurchase("", "gem_5", "plain", "t5"));
		pay.checkOrder(screen.activity, "key");
		// Waits up to 250 rounds of 20 ms (5 seconds), idling the main looper, for the server's
		// answer to clear the purchase.
		for (int i = 0; i < 250 && !PaidStore.owned().isEmpty(); i++) {
			Thread.sleep(20);
			Screen.idle();
		}
		assertTrue(PaidStore.owned().isEmpty());
		// The purchase is gone, yet no order was submitted.
		assertTrue(PaidStore.submitted().isEmpty());
	}
}
