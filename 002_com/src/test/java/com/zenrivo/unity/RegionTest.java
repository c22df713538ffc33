/*
 * Tests how behaviour splits by region, chosen from the raw pid in the fn.pid property. The tests
 * cover the hw_ and kr_ calls each region makes for logs, social sharing, account binding,
 * language, customer service and Korean pages, and the shape of each answer sent to Unity. Each
 * block starts with FakeFN.answer, after which FakeFN.names holds only the calls made since, so
 * each assertion sees one region's calls. region() only sets the property, so the test depends on
 * the activity reading it on every call.
 */
package com.zenrivo.unity;

import static com.lanvelor.fnsdk.core.FakeFN.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanvelor.fnsdk.core.FakeFN;
import com.lanvelor.fnsdk.core.SsjjFNParams;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** Region checks, regional logs, social, account and language, Korean pages. */
public class RegionTest extends HostTestBase {

	private void region(String pid) {
		System.setProperty("fn.pid", pid);
	}

	@Test
	public void theRawPidPicksExactlyOneRegion() {
		// 2001 maps to hk, 3001 to kr, 4001 and 5001 both to en, and 20003 to jp. For each pid,
		// IsHwTarget returns "1" for its own region only and "0" for the other three.
		String[][] cases = { { "2001", "hk" }, { "3001", "kr" }, { "4001", "en" }, { "5001", "en" }, { "20003", "jp" } };
		for (String[] c : cases) {
			region(c[0]);
			for (String r : new String[] { "hk", "kr", "en", "jp" }) {
				assertEquals(c[0] + " " + r, r.equals(c[1]) ? "1" : "0", activity.IsHwTarget(r));
			}
		}
		region("2001");
		assertTrue(activity.IsHk());
		assertFalse(activity.IsKr() || activity.IsEn() || activity.IsJp());
		// "cn" is not one of the four regions, so it gets "0".
		assertEquals("0", activity.IsHwTarget("cn"));
		// Pid "1" matches no region, so all four checks are false.
		region("1");
		assertFalse(activity.IsHk() || activity.IsKr() || activity.IsEn() || activity.IsJp());
	}

	/**
	 * Every region gets the same fourteen calls, so the recorded lists differ only by region.
	 */
	private void regionalLogs() {
		activity.LoginServerLog("s1");
		activity.LogFinishGuide("g1");
		activity.LogPaySuccess("6", "o1");
		activity.LogLoadStartBeforeLogin();
		activity.LogLoadFinishBeforeLogin();
		activity.LogRoleLogin("Hero", "r1");
		activity.LogClickEnterGame();
		activity.LogMarry();
		activity.LogJoinGangs();
		activity.LogSpeakWorld();
		activity.LogEventLog("e1");
		activity.EventAFLog("af1");
		activity.EventFBLog("fb1");
		activity.EventFirebaseLog("fire1", "6", "");
	}

	@Test
	public void eachRegionGetsItsOwnLogCalls() {
		FakeFN.answer(1, "", params());
		region("2001");
		regionalLogs();
		// hk records eleven calls: every Log call but none of the AF, FB or Firebase events.
		assertEquals(Arrays.asList("hw_api_loginServerLog", "hw_api_logFinishGuide", "hw_api_logPaySuccess",
				"hw_api_logloadStartBeforeLogin", "hw_api_logloadFinishBeforeLogin", "hw_api_logRoleLoginLog",
				"hw_api_logClickEnterLog", "hw_api_logMarry", "hw_api_logJoinGangs", "hw_api_logSpeakWorld",
				"hw_api_logEventLog"), FakeFN.names());
		assertEquals("6", FakeFN.request("hw_api_logPaySuccess").get("hw_param_log_money"));
		// The hk pay log carries the amount but no order id.
		assertNull(FakeFN.request("hw_api_logPaySuccess").get("hw_param_order_id"));
		assertEquals("e1", FakeFN.request("hw_api_logEventLog").get("hw_param_logEventName"));

		FakeFN.answer(1, "", params());
		region("3001");
		regionalLogs();
		// kr records eight calls. LogEventLog goes out as hw_api_eventLog, the AF, FB and Firebase
		// events are added, and the load, click, marry, gang and world-speak logs are skipped.
		assertEquals(Arrays.asList("hw_api_loginServerLog", "hw_api_logFinishGuide", "hw_api_logPaySuccess",
				"hw_api_logRoleLoginLog", "hw_api_eventLog", "hw_api_eventAFLog", "hw_api_eventFBLog",
				"hw_api_eventFirebaseLog"), FakeFN.names());
		assertEquals("o1", FakeFN.request("hw_api_logPaySuccess").get("hw_param_order_id"));
		SsjjFNParams firebase = FakeFN.request("hw_api_eventFirebaseLog");
		assertEquals("fire1", firebase.get("hw_param_firebase_eventName"));
		assertEquals("6", firebase.get("hw_param_log_money"));
		// The money "6" comes from the second Firebase argument. The empty third argument leaves
		// orderId unset.
		assertNull(firebase.get("hw_param_log_orderId"));

		FakeFN.answer(1, "", params());
		region("5001");
		regionalLogs();
		// 5001 (en) matches kr except that it has no Firebase event.
		assertEquals(Arrays.asList("hw_api_loginServerLog", "hw_api_logFinishGuide", "hw_api_logPaySuccess",
				"hw_api_logRoleLoginLog", "hw_api_eventLog", "hw_api_eventAFLog", "hw_api_eventFBLog"), FakeFN.names());

		FakeFN.answer(1, "", params());
		region("20003");
		regionalLogs();
		// jp records five calls, including the click log that kr and en skip.
		assertEquals(Arrays.asList("hw_api_loginServerLog", "hw_api_logPaySuccess", "hw_api_logRoleLoginLog",
				"hw_api_logClickEnterLog", "hw_api_logEventLog"), FakeFN.names());

		FakeFN.answer(1, "", params());
		region("1");
		regionalLogs();
		// A pid outside all regions makes no regional calls.
		assertEquals(Collections.emptyList(), FakeFN.names());
	}

	private void social() {
		activity.ShowShareDialog("r1", "s1");
		activity.ShowLikeDialog("r1", "s1");
		activity.FacebookShareAndLike("r1", "s1");
		activity.FacebookAppInvites("r1", "s1");
		activity.FbLike();
		activity.StorePraiseGuide();
	}

	@Test
	public void socialCallsAnswerInEachRegionsShape() {
		FakeFN.answer(1, "", params("type_shared", "feed"));
		region("2001");
		social();
		// hk adds type_shared after code 1 for share and like. Only the last three messages are
		// compared.
		assertEquals(Arrays.asList("OnShareDialog&^#1$!@feed", "OnLikeDialog&^#1$!@feed", "OnStorePraiseGuide&^#1"),
				sent().subList(sent().size() - 3, sent().size()));
		assertTrue(FakeFN.names().contains("hw_api_fbLike"));
		assertEquals("s1", FakeFN.request("hw_api_fbShowShareDialog").get("hw_param_fb_serverId"));

		FakeFN.answer(0, "", params("msg", "closed"));
		social();
		// With code 0, msg is appended in place of type_shared.
		assertEquals(Arrays.asList("OnShareDialog&^#0$!@closed", "OnLikeDialog&^#0$!@closed", "OnStorePraiseGuide&^#0"),
				sent().subList(sent().size() - 3, sent().size()));

		FakeFN.answer(1, "", params());
		region("20003");
		social();
		// jp sends only the code.
		assertEquals(Arrays.asList("OnShareDialog&^#1", "OnLikeDialog&^#1", "OnStorePraiseGuide&^#1"),
				sent().subList(sent().size() - 3, sent().size()));

		FakeFN.answer(2, "", params());
		region("3001");
		social();
		// kr answers through app invites and store praise, and the first argument is sent as the
		// role id.
		assertEquals(Arrays.asList("OnFacebookAppInvites&^#2", "OnStorePraiseGuide&^#2"),
				sent().subList(sent().size() - 2, sent().size()));
		assertEquals("r1", FakeFN.request("kr_api_facebookApiInvites").get("kr_param_fb_roleId"));

		// No new answer is set, so code 2 carries over to the en calls.
		region("4001");
		social();
		assertEquals(Arrays.asList("OnFacebookShareAndLike&^#2", "OnStorePraiseGuide&^#2"),
				sent().subList(sent().size() - 2, sent().size()));
	}

	@Test
	public void bindLanguageAndCustomerServicePerRegion() {
		// A single answer holds the fields for both regions: hk reads the bind fields and kr reads
		// kr_param_language.
		FakeFN.answer(1, "", params("hw_param_bind_username", "neo", "hw_param_bind_timestamp", "99",
				"hw_param_bind_suid", "s9", "hw_param_bind_suidSignStr", "sig", "kr_param_language", "2"));
		region("2001");
		activity.BindTempAccount();
		// After code 1 come username, timestamp, suid and signature, in that order.
		assertEquals("OnBindTempAccount&^#1$!@neo$!@99$!@s9$!@sig", lastSent());
		activity.SelectLanguage("zh");
		assertEquals("zh", FakeFN.request("hw_api_selectLanguage").get("hw_param_language_type"));
		activity.OpenCustomerServices("s1", "r1");
		assertEquals("r1", FakeFN.request("hw_api_openCustomerServices").get("hw_param_roleId"));

		region("3001");
		int count = sent().size();
		activity.BindTempAccount();
		// Binding in kr sends nothing back to Unity.
		assertEquals(count, sent().size());
		activity.GetLanguage();
		assertEquals("OnGetLanguage&^#2", lastSent());
		activity.SelectLanguage("1");
		// In kr, SelectLanguage goes to kr_api_changeLanguage with the argument unchanged.
		assertEquals("1", FakeFN.request("kr_api_changeLanguage").get("kr_param_language"));
		activity.OpenCustomerServices("s1", "r1");
		assertTrue(FakeFN.names().contains("kr_api_customDialog"));

		FakeFN.answer(-1, "bind failed", params());
		region("20003");
		activity.BindTempAccount();
		// jp sends code -1 followed by the message.
		assertEquals("OnBindTempAccount&^#-1$!@bind failed", lastSent());
		region("4001");
		FakeFN.answer(0, "bind failed", params());
		activity.BindTempAccount();
		// en passes code 0 and its message on, but sends nothing for code -1.
		assertEquals("OnBindTempAccount&^#0$!@bind failed", lastSent());
		count = sent().size();
		FakeFN.answer(-1, "bind failed", params());
		activity.BindTempAccount();
		assertEquals(count, sent().size());
	}

	/**
	 * Ten Korean page and cafe calls, none of which should go out outside kr.
	 */
	private void koreanPages() {
		activity.ShowEventPage();
		activity.ShowActivityFullBanner();
		activity.CafeShowCafePage();
		activity.CafeStartHome();
		activity.CafeSetTransparentable("1");
		activity.CafeShowWidgetWhenUnloadSdk("0");
		activity.CafeSetUseVideoRecord("1");
		activity.CafeSetOnWidgetScreenshotClickListener();
		activity.CafeStartImageWrite("content://shot");
		activity.CafeSetOnRecordFinishListener();
	}

	@Test
	public void koreanPagesAndCafeOpenOnlyForKr() {
		FakeFN.answer(1, "", params());
		region("2001");
		koreanPages();
		// hk makes none of them.
		assertEquals(Collections.emptyList(), FakeFN.names());
		region("3001");
		koreanPages();
		assertEquals(Arrays.asList("kr_api_showEventPage", "kr_api_showActivityFullBanner", "kr_api_cafe_showCafePage",
				"kr_api_cafe_startHome", "kr_api_cafe_setTransparentable", "kr_api_cafe_showWidgetWhenUnloadSdk",
				"kr_api_cafe_setUseVideoRecord", "kr_api_cafe_setOnWidgetScreenshotClickListener",
				"kr_api_cafe_startImageWrite", "kr_api_cafe_setOnRecordFinishListener"), FakeFN.names());
		// The "1" and "0" arguments are passed unchanged as kr_param_cafe_value.
		assertEquals("1", FakeFN.request("kr_api_cafe_setTransparentable").get("kr_param_cafe_value"));
		assertEquals("0", FakeFN.request("kr_api_cafe_showWidgetWhenUnloadSdk").get("kr_param_cafe_value"));
		assertEquals("content://shot", FakeFN.request("kr_api_cafe_startImageWrite").get("kr_param_cafe_imageUri"));
	}
}
