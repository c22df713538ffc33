/*
 * Checks MainActivity's device, screen, clipboard, vibration, media and mail calls. Device values
 * are compared with what Robolectric's Build and display metrics report. Screen answers are
 * checked first with the plain SDK instance, then after FakeFN.answer installs one that replies
 * with a chosen code and params.
 */
package com.zenrivo.unity;

import static com.lanvelor.fnsdk.core.FakeFN.params;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;

import com.lanvelor.fnsdk.core.FakeFN;
import com.zenrivo.util.Util;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Device and screen info, clipboard, vibration, media and mail. */
public class DeviceScreenTest extends HostTestBase {

	@Test
	public void deviceInfoComesFromTheDevice() {
		assertEquals(Build.VERSION.RELEASE, activity.GetOSVersion());
		assertEquals(Build.BRAND, activity.GetPhoneBrand());
		assertEquals(Build.MODEL, activity.GetPhoneType());
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		assertEquals(metrics.widthPixels + "*" + metrics.heightPixels, activity.GetResolution());
		// Accepts any number with dots or commas, followed by a unit such as KB, MB or a plain B.
		assertTrue(activity.GetMemory().matches("[0-9.,]+ [KMGT]?B"));
		Locale.setDefault(Locale.KOREA);
		assertEquals("ko", activity.GetCurrentLanguage());
		// The default locale is JVM-wide, so it is put back for later tests.
		Locale.setDefault(Locale.US);
		// With no metadata the test expects an empty string; once a channel value is set, the int
		// 42 comes back as "42" and an absent key as the text "null".
		assertEquals("", activity.GetApplicationMetaDataByName("channel"));
		Bundle metaData = new Bundle();
		metaData.putInt("channel", 42);
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData = metaData;
		assertEquals("42", activity.GetApplicationMetaDataByName("channel"));
		assertEquals("null", activity.GetApplicationMetaDataByName("missing"));
	}

	@Test
	public void screenAnswersComeFromTheCallbackCodes() {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		// Without an answer the size is taken from the display metrics and joined by #, not the *
		// that GetResolution uses.
		assertEquals(metrics.widthPixels + "#" + metrics.heightPixels, activity.GetWindowSize());
		assertTrue(activity.GetStatusBarHeight().matches("portrait_\\d+"));
		assertEquals("1", activity.GetWindowingMode());
		assertEquals("0", activity.HasCutout());
		assertEquals("0", activity.IsPcMode());
		assertEquals("0", activity.IsFoldable());

		// Code 0 with width, height and windowingMode params makes the yes-or-no calls answer "1",
		// and the size and mode then come from those params.
		FakeFN.answer(0, "", params("widthPixels", "1080", "heightPixels", "2400", "windowingMode", "5"));
		assertEquals("1", activity.HasCutout());
		// A single HasCutout call produces two requests, in this order.
		assertEquals(Arrays.asList("hasCutout", "adaptCutout"), FakeFN.names());
		assertEquals("1", activity.IsPcMode());
		assertEquals("1", activity.IsFoldable());
		assertEquals("5", activity.GetWindowingMode());
		assertEquals("1080#2400", activity.GetWindowSize());
		activity.SetCallBackScreenChangedListener();
		assertEquals("OnScreenChangedListener&^#1080$!@2400", lastSent());

		// With code 7 and no params, the test expects the earlier answers to stand.
		FakeFN.answer(7, "", null);
		assertEquals("1", activity.IsPcMode());
		assertEquals("5", activity.GetWindowingMode());
		assertEquals("1", activity.HasCutout());
		// Code 1 turns the yes-or-no calls to "0", and the screen-change listener then sends
		// nothing.
		FakeFN.answer(1, "", null);
		assertEquals("0", activity.IsPcMode());
		assertEquals("0", activity.IsFoldable());
		int count = sent().size();
		activity.SetCallBackScreenChangedListener();
		assertEquals(count, sent().size());
	}

	@Test
	public void copiedTextLandsOnTheClipboard() {
		activity.CopyTextToClipBoard("invite code 42");
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("invite code 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void shakeVibratesForTheGivenSeconds() {
		// Util._vibrator is static, so clearing it keeps a value from an earlier test out of this
		// one.
		Util._vibrator = null;
		activity.Shake("2");
		// A value of "2" seconds is expected to arrive as 2000 ms.
		assertEquals(2000, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void mediaScanAndMailAreHandedToTheSystem() {
		activity.RefreshMediaDir("/sdcard/Pictures/shot.jpg");
		List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
		Intent scan = broadcasts.get(broadcasts.size() - 1);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals("file:///sdcard/Pictures/shot.jpg", scan.getDataString());

		activity.SendMailTo("help@game.test", "Bug", "It crashed");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The mail intent travels inside the chooser as EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] { "help@game.test" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Bug", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("It crashed", mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
