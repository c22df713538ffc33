/*
 * Tests the static regional-wrapper calls and ShareManager: translation, head images, share init
 * and sharing, share links with QR codes, saving to the gallery and the QR icon overlay. Native
 * graphics mode gives real bitmap pixels and PNG encoding, so the QR data decodes and the overlay
 * pixels can be read.
 */
package com.zenrivo.unity;

import static com.lanvelor.fnsdk.core.FakeFN.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.util.Base64;

import com.lanvelor.fnsdk.core.FakeFN;
import com.lanvelor.fnsdk.core.share.FakeShare;
import com.lanvelor.fnsdk.core.share.FNShareItem;
import com.zenrivo.en.FNEnWrapper;
import com.zenrivo.hk.FNHkWrapper;
import com.zenrivo.share.ShareManager;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** The wrapper calls Unity makes directly, and ShareManager. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WrapperShareTest extends HostTestBase {

	@Test
	public void translateAndHeadImageOnTheHkAndEnWrappers() {
		// Answer code 1 counts as success here, and the answer's message "hello" becomes the value
		// sent as "OnTranslateContent&^#hello".
		FakeFN.answer(1, "hello", params());
		FNHkWrapper.TranslateContent("hola");
		assertEquals("OnTranslateContent&^#hello", lastSent());
		assertEquals("hola", FakeFN.request("hw_api_translateContent").get("hw_param_translate_content"));
		FNHkWrapper.UploadHeadImage("/sd/head.png");
		FNHkWrapper.GetHeadImage("img7");
		assertEquals("/sd/head.png", FakeFN.request("hw_api_uploadHeadImage").get("hw_param_imagePath"));
		assertEquals("img7", FakeFN.request("hw_api_getHeadImage").get("hw_param_imageId"));

		// With code -1 only the bare name "OnTranslateContent" is sent.
		FakeFN.answer(-1, "hello", params());
		FNEnWrapper.TranslateContent("hola");
		assertEquals("OnTranslateContent", lastSent());
		FNEnWrapper.UploadHeadImage("/sd/head.png");
		FNEnWrapper.GetHeadImage("img7");
		assertEquals(Arrays.asList("hw_api_translateContent", "hw_api_uploadHeadImage", "hw_api_getHeadImage"), FakeFN.names());
	}

	/**
	 * Builds a size by size all-black RGB PNG with AWT ImageIO and Base64-encodes it with line
	 * breaks (DEFAULT). This gives a decodable image for a fake answer's qrdata.
	 */
	private static String png(int size) throws Exception {
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write(image, "png", bytes);
		return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
	}

	@Test
	public void shareUsesTheSupportListAndTheRoleData() {
		System.setProperty("fn.share", "facebook,line");
		FakeShare share = FakeShare.install();
		ShareManager manager = new ShareManager();
		// Cleared first so the assertion sees only this test's InitShare result.
		ShareManager.m_supportStr = "";
		manager.InitShare();
		// The fn.share targets are joined with "$!@", and a second InitShare leaves the string
		// unchanged instead of appending again. It still calls init each time, as the calls list
		// shows.
		assertEquals("facebook$!@line", ShareManager.m_supportStr);
		manager.InitShare();
		assertEquals("facebook$!@line", ShareManager.m_supportStr);
		ShareManager.SetShareBaseData("u1", "r1", "Hero", "30", "s1", "S1", "cb", "", "");
		ShareManager.ShareLink("Join", "Come", "http://g", "http://i");
		FNShareItem item = share.item;
		// A link share carries the role's uid, roleId, roleName and serverId. Level "30", "S1" and
		// "cb" do not appear in the item, and the last two base-data arguments are empty here, as
		// are shareScene and action.
		assertEquals(Arrays.asList("link", "Join", "Come", "http://g", "http://i", "u1", "r1", "Hero", "s1", "", ""),
				Arrays.asList(item.type, item.title, item.description, item.url, item.iconUrl, item.uid, item.roleId,
						item.roleName, item.serverId, item.shareScene, item.action));
		assertEquals(Arrays.asList("facebook", "line"), share.targets);
		manager.SharePhoto("/sd/shot.png");
		assertEquals("/sd/shot.png", share.item.imagePath);
		manager.ShareText("gg");
		assertEquals("gg", share.item.text);
		ShareManager.ReleaseShare();
		assertEquals(Arrays.asList("init", "init", "share", "share", "share", "release"), share.calls);
	}

	@Test
	public void shareUrlGoesToTheGivenObjectAndTheQrCodeIsSaved() throws Exception {
		ShareManager manager = new ShareManager();
		manager.InitShare();
		File qr = new File(activity.getCacheDir(), "qr.jpg");
		// The seventh argument goes out as the request's callbackInfo, and the ninth is the path
		// where the decoded QR code is written.
		ShareManager.SetShareBaseData("u1", "r1", "Hero", "30", "s1", "S1", "cb", "", qr.getPath());
		FakeFN.answer(0, "", params("url", "http://s", "qrdata", png(165), "fullurl", "http://s/full", "iconurl", "http://i",
				"title", "Join", "desc", "Come"));
		manager.GetShareURL("ShareUI", "OnShareUrl");
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UnitySendMessage");
		// Messages to Unity are logged under "UnitySendMessage" as "object.method: value". The
		// value joins url, fullurl, iconurl, title and desc with "$!@"; qrdata is not sent but
		// saved to the file.
		assertEquals("ShareUI.OnShareUrl: http://s$!@http://s/full$!@http://i$!@Join$!@Come", logs.get(logs.size() - 1).msg);
		assertEquals("cb", FakeFN.request("getShareUrl").get("callbackInfo"));
		assertTrue(qr.length() > 0);

		// The image is copied to Game/qr.jpg under external storage, and a media-scan broadcast is
		// sent for it.
		manager.SaveImageToGallery("Game", "qr.jpg");
		File saved = new File(Environment.getExternalStorageDirectory(), "Game/qr.jpg");
		assertTrue(saved.length() > 0);
		List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(broadcasts.size() - 1).getAction());

		qr.delete();
		int count = logs.size();
		FakeFN.answer(-1, "", params());
		// A failed answer sends no message and writes no QR file, as the log count and the deleted
		// file show.
		manager.GetShareURL("ShareUI", "OnShareUrl");
		assertEquals(count, ShadowLog.getLogsForTag("UnitySendMessage").size());
		assertTrue(!qr.exists());

		// qrdata "AAAA" is not an image, so a later gallery save writes nothing.
		FakeFN.answer(0, "", params("url", "http://s", "qrdata", "AAAA", "fullurl", "", "iconurl", "", "title", "", "desc", ""));
		manager.GetShareURL("ShareUI", "OnShareUrl");
		manager.SaveImageToGallery("Game", "bad.jpg");
		assertTrue(!new File(Environment.getExternalStorageDirectory(), "Game/bad.jpg").exists());
	}

	@Test
	public void qrIconOverlayIsCentredAndKeepsTheInput() {
		Bitmap qr = Bitmap.createBitmap(165, 165, Bitmap.Config.ARGB_8888);
		Bitmap icon = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		icon.eraseColor(Color.RED);
		// A null QR gives null, and a null icon returns the input bitmap itself.
		assertNull(ShareManager.AddQRCodeIcon(null, icon));
		assertSame(qr, ShareManager.AddQRCodeIcon(qr, null));
		// Ratios 0 and 1.5 are rejected, and the input is returned unchanged.
		assertSame(qr, ShareManager.AddQRCodeIcon(qr, icon, 0f));
		assertSame(qr, ShareManager.AddQRCodeIcon(qr, icon, 1.5f));
		Bitmap overlaid = ShareManager.AddQRCodeIcon(qr, icon);
		assertNotSame(qr, overlaid);
		assertEquals(165, overlaid.getWidth());
		// The icon is drawn at the centre (82, 82) of a new bitmap. Points 21 pixels to its left
		// and right stay transparent, and the input bitmap is not drawn on.
		assertEquals(Color.RED, overlaid.getPixel(82, 82));
		assertEquals(0, overlaid.getPixel(61, 82));
		assertEquals(0, overlaid.getPixel(103, 82));
		assertEquals(0, qr.getPixel(82, 82));
	}
}
