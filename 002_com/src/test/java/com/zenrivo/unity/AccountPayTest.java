/*
 * Checks, through MainActivity, the values read from the fn.* system properties, login and account
 * switching, and payment results. A feature is switched on per test by listing it in fn.funcs,
 * comma-separated. Each FakeFN.answer call picks how the SDK replies.
 */
package com.zenrivo.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanvelor.fnsdk.core.FakeFN;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;

import org.junit.Test;

/** Platform values, account and pay. */
public class AccountPayTest extends HostTestBase {

	@Test
	public void platformValuesAndSupportComeFromTheFNSettings() {
		// Only fn.pid is set for the platform values, so the test expects gid and cid to default
		// to "1" and the tag to be "fn".
		System.setProperty("fn.pid", "3001");
		System.setProperty("fn.funcs", "logout");
		System.setProperty("fn.apis", "reconnection");
		assertEquals("3001", activity.GetFNPid());
		assertEquals("3001", activity.GetRawFNPid());
		assertEquals("fn", activity.GetFNPTag());
		assertEquals("1", activity.GetFNGid());
		assertEquals("1", activity.GetCid());
		assertEquals("1", activity.IsSurportFNFunc("logout"));
		assertEquals("0", activity.IsSurportFNFunc("pay"));
		assertEquals("1", activity.IsSurportFNSPFunc("reconnection"));
		assertEquals("1", activity.IsFNSDKInitDone());
	}

	@Test
	public void switchUserFallsBackToLogoutAndDoesNothingWithoutSupport() {
		activity.Login();
		// Callback messages join the name and payload with &^#, and each field ends in $!@.
		assertEquals("OnLoginSucceed&^#guest$!@guest$!@", lastSent());
		int count = sent().size();
		assertEquals("0", activity.IsSupportSwitchUser());
		// Neither call is supported yet, so the unchanged message count shows that both send
		// nothing.
		activity.SwitchUser();
		activity.Logout();
		assertEquals(count, sent().size());

		System.setProperty("fn.funcs", "logout");
		assertEquals("1", activity.IsSupportSwitchUser());
		// With only logout listed, switching user falls back to a logout.
		activity.SwitchUser();
		assertEquals("OnLogout", lastSent());

		System.setProperty("fn.funcs", "switchUser,logout");
		activity.SwitchUser();
		assertEquals("OnSwitchUser&^#guest$!@guest$!@", lastSent());
		activity.Logout();
		assertEquals("OnLogout", lastSent());
	}

	private void pay() {
		activity.Pay("Gem pack", "100 gems", "6", "1", "10", "gem_100", "CNY", "s1", "Hero", "r1", "30", "order-1");
	}

	@Test
	public void payAnswersEachOutcomeAndCarriesTheAdjustedUid() {
		// No answer is installed yet, so the plain SDK instance from reset reaches the error path.
		pay();
		assertEquals("OnPayError&^#unpaid: pay is not available here", lastSent());

		FakeFN.answer(0, "", null);
		// The uid adjusted here is expected on the product handed to pay; rate, productId and
		// roleName come from Pay's fifth, sixth and ninth arguments.
		activity.AdjustFNUid("u9");
		pay();
		assertEquals("OnPaySucceed&^#order-1", lastSent());
		SsjjFNProduct product = FakeFN.product;
		assertEquals("u9", product.uid);
		assertEquals(10, product.rate);
		assertEquals("gem_100", product.productId);
		assertEquals("Hero", product.roleName);

		FakeFN.answer(1, "", null);
		pay();
		assertEquals("OnCancelPay", lastSent());
	}

	@Test
	public void payFinishIsReportedOnlyWhenSupported() {
		FakeFN.answer(0, "", null);
		activity.LogPayFinish("0", "6", "CNY", "gem_100", "7", "Gem", "Gem pack", "fn", "ext", "s1", "S1", "r1", "Hero");
		assertNull(FakeFN.request("func_logPayFinish"));

		System.setProperty("fn.funcs", "func_logPayFinish");
		activity.LogPayFinish("0", "6", "CNY", "gem_100", "7", "Gem", "Gem pack", "fn", "ext", "s1", "S1", "r1", "Hero");
		SsjjFNParams request = FakeFN.request("func_logPayFinish");
		assertEquals("Hero", request.get("param_order_env"));
		SsjjFNProduct product = (SsjjFNProduct) request.getObj("param_pay_productinfo");
		assertEquals(7, product.rate);
		assertEquals("ext", product.roleName);
	}
}
