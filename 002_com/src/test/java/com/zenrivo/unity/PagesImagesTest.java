/*
 * Checks that the activity passes platform pages, web views, permission, real-name, anti-addiction
 * and image calls to the FN layer and relays the results to Unity. FakeFN.answer sets the code,
 * message and params the calls get back, and FakeFN.names and FakeFN.request show which calls were
 * made and with what parameters. The fn.funcs and fn.apis system properties list the functions the
 * platform supports. Unity messages take the form name&^#code, with any further fields joined by
 * $!@.
 */
package com.zenrivo.unity;

import static com.lanvelor.fnsdk.core.FakeFN.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lanvelor.fnsdk.core.FakeFN;
import com.lanvelor.fnsdk.core.SsjjFNParams;

import org.junit.Test;

import java.util.Arrays;

/** Platform pages, permissions and real name, images. */
public class PagesImagesTest extends HostTestBase {

	/**
	 * The first five are recorded as function calls with "()" and the last two as bare API names,
	 * as the expected list shows.
	 */
	private void openPages() {
		activity.ShowFloatBar();
		activity.HideFloatBar();
		activity.ShowBBS();
		activity.ShowGameCenter();
		activity.ShowUserCenter();
		activity.Reconnection();
		activity.JinKuoEnterPromotionH5();
	}

	@Test
	public void pagesOpenOnlyWhenThePlatformSupportsThem() {
		// With no supported functions declared, none of the seven page calls reaches FakeFN.
		FakeFN.answer(0, "", null);
		openPages();
		assertTrue(FakeFN.names().isEmpty());
		System.setProperty("fn.funcs", "showFloatBar,hideFloatBar,showBBS,showGameCenter,showUserCenter");
		System.setProperty("fn.apis", "reconnection,jinKuoEnterPromotionH5");
		openPages();
		// Once the properties list them, all seven calls are made in the order they were issued.
		assertEquals(Arrays.asList("showFloatBar()", "hideFloatBar()", "showBBS()", "showGameCenter()", "showUserCenter()",
				"reconnection", "jinKuoEnterPromotionH5"), FakeFN.names());
		activity.SetOauthData("{\"k\":1}");
		activity.VivoGoToVivoGameCenter();
		// These two calls follow the seven page calls at indexes 7 and 8, and the OAuth JSON is
		// kept verbatim.
		assertEquals(Arrays.asList("setOauthData({\"k\":1})", "vivo_gotoVivoGameCenter"),
				FakeFN.names().subList(7, 9));
	}

	@Test
	public void webViewsUpdateAndVivoAnswerWithTheirCodes() {
		// Before any answer is set, both the web view and update checks report -1.
		activity.ShowActivityWebView("2", "http://act", "landscape");
		assertEquals("OnOpenActivityWebViewState&^#-1", lastSent());
		activity.CheckUpdate();
		assertEquals("OnCheckUpdate&^#-1", lastSent());

		FakeFN.answer(3, "", params("url", "http://apk", "desc", "fixes", "md5", "m5", "version", "2.0", "size", "9"));
		activity.CheckUpdate();
		// After code 3 come url, desc, md5, version and size, in that order.
		assertEquals("OnCheckUpdate&^#3$!@http://apk$!@fixes$!@m5$!@2.0$!@9", lastSent());
		activity.ShowProtoWebView("1", "0", "http://terms");
		SsjjFNParams request = FakeFN.request("showWebView");
		// The three arguments map to webType, fullScreen and webUrl.
		assertEquals(Arrays.asList("1", "0", "http://terms"),
				Arrays.asList(request.get("webType"), request.get("fullScreen"), request.get("webUrl")));
		activity.ShowActivityWebView("2", "http://act", "landscape");
		assertEquals("landscape", FakeFN.request("showWebView").get("orientation"));
		assertEquals("OnOpenActivityWebViewState&^#3", lastSent());
		activity.VivoCheckIsFromVivoGame();
		assertEquals("OnVivoCheckIsFromVivoGame&^#3", lastSent());
	}

	@Test
	public void permissionsRealNameAndAntiAddictionAnswerUnity() {
		// While CAMERA is not granted, the answer is code 1 followed by the missing permission.
		// Once it is granted, the answer is code 0 with an empty list.
		activity.CheckPermissions("t", "m", "no", "ok", "android.permission.CAMERA");
		assertEquals("OnCheckPermissions&^#1$!@android.permission.CAMERA", lastSent());
		shadowOf(activity.getApplication()).grantPermissions("android.permission.CAMERA");
		activity.CheckPermissions("t", "m", "no", "ok", "android.permission.CAMERA");
		assertEquals("OnCheckPermissions&^#0$!@", lastSent());
		// With no answer set, both real-name calls report -1.
		activity.GetRealNameInfo();
		assertEquals("OnGetRealNameInfo&^#-1", lastSent());
		activity.Set4399RealNameListener();
		assertEquals("OnGet4399RealNameInfo&^#-1", lastSent());

		FakeFN.answer(0, "", params("state", "2"));
		activity.SetAntiAddictionListener("1", "0");
		// The state param "2", not the answer code 0, is sent as the anti-addiction value.
		assertEquals("OnAntiAddiction&^#2", lastSent());
		assertEquals("1", FakeFN.request("setAntiAddictionListener").get("isUseSDKTipDialog"));
		assertEquals("0", FakeFN.request("setAntiAddictionListener").get("isUseSDKLogout"));
		activity.CheckPermissions("t", "m", "no", "ok", "android.permission.CAMERA");
		// The flag is passed as the string "true".
		assertEquals("true", FakeFN.request("checkPermissions").get("needShowCustomRequestDialog"));

		// With answer code 1, SetAntiAddictionListener sends nothing, and CheckPermissions sends
		// code 1 with no field after it.
		FakeFN.answer(1, "", null);
		int count = sent().size();
		activity.SetAntiAddictionListener("1", "0");
		assertEquals(count, sent().size());
		activity.CheckPermissions("t", "m", "no", "ok", "android.permission.CAMERA");
		assertEquals("OnCheckPermissions&^#1", lastSent());
	}

	@Test
	public void imageCallsSendTheResultOrTheErrorMessage() {
		activity.UploadImage("/sd/head.png", "head");
		// An unanswered call sends -1 plus "<call> is not available here", while CheckImage sends
		// nothing at all.
		assertEquals("OnUploadImage&^#-1$!@uploadImage is not available here", lastSent());
		activity.PickImageFromLocal();
		assertEquals("OnPickImageFromLocal&^#-1$!@pickImageFromLocal is not available here", lastSent());
		int count = sent().size();
		activity.CheckImage("http://img");
		assertEquals(count, sent().size());

		FakeFN.answer(0, "", params("url", "http://cdn/head.png", "outputPath", "/sd/out.jpg", "state", "1",
				"imageUrl", "http://img"));
		activity.UploadImage("/sd/head.png", "head");
		assertEquals("OnUploadImage&^#0$!@http://cdn/head.png", lastSent());
		// The second argument is passed on as imageType.
		assertEquals("head", FakeFN.request("uploadImage").get("imageType"));
		activity.CheckImage("http://img");
		assertEquals("OnCheckImage&^#1$!@http://img", lastSent());
		activity.ReportIllegalImage("http://img", "u7", "spam", "bad");
		assertEquals("OnReportIllegalImage&^#0", lastSent());
		// The second argument "u7", not the first, goes out as imageUrl.
		assertEquals("u7", FakeFN.request("reportIllegalImage").get("imageUrl"));
		activity.PickImageFromCamera();
		assertEquals("OnPickImageFromCamera&^#0$!@/sd/out.jpg", lastSent());
		// The camera output path ends in DCIM/Camera/ followed by eight digits, an underscore, six
		// digits and ".jpg".
		assertTrue(FakeFN.request("pickImageFromCamera").get("outputPath").matches(".*/DCIM/Camera/\\d{8}_\\d{6}\\.jpg"));
		activity.PickImageFromCrop("/sd/in.jpg", "/sd/out.jpg", "1", "", "200", "");
		assertEquals("OnPickImageFromCrop&^#0$!@/sd/out.jpg", lastSent());
		SsjjFNParams crop = FakeFN.request("pickImageFromCrop");
		assertEquals("1", crop.get("aspectW"));
		// Empty arguments leave aspectH and outputH unset rather than sending empty strings.
		assertNull(crop.get("aspectH"));
		assertEquals("200", crop.get("outputW"));
		assertNull(crop.get("outputH"));
	}
}
