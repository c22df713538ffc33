/*
 * Stand-in for the FN platform SDK (stubs/, see README); sign-in, billing and the platform's
 * pages are not rebuilt. Each request it receives goes to the log (FNInfo.received). Init
 * succeeds; login and switch answer a local guest account; logout answers onLogout; pay answers
 * unpaid. The optional functions it reports as supported are a setting: the comma-separated
 * system property "fn.funcs", empty by default. Requests that the
 * device itself can answer (status bar, window size, windowing mode, cutout, PC mode, foldable,
 * permission checks) are answered from it, and the share link (getShareUrl) is made from the role
 * data passed, as the platform makes it; every other request is answered at once with -1.
 */
package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowInsets;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.lanvelor.fnsdk.platform.FNConfig;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

public class SsjjFNSDK {
	static SsjjFNSDK instance = new SsjjFNSDK();
	private SsjjFNUserListener userListener;

	public static SsjjFNSDK getInstance() {
		return instance;
	}

	public boolean isSurportFunc(String func) {
		return FNInfo.isListed("fn.funcs", func);
	}

	public void init(Activity activity, SsjjFNInitListener listener) {
		FNInfo.received("init");
		FNConfig.fn_platformId = FNInfo.getRawFNPid();
		FNConfig.fn_platformTag = FNInfo.getRawFNPTag();
		FNConfig.fn_gameId = FNInfo.getFNGid();
		listener.onSucceed();
	}

	public void setUserListener(Activity activity, SsjjFNUserListener listener) {
		userListener = listener;
	}

	private SsjjFNUser guest() {
		SsjjFNUser user = new SsjjFNUser();
		user.name = "guest";
		user.uid = "guest";
		user.ext = "";
		return user;
	}

	public void login(Activity activity) {
		FNInfo.received("login");
		userListener.onLoginSucceed(guest());
	}

	public void switchUser(Activity activity) {
		FNInfo.received("switchUser");
		userListener.onSwitchUser(guest());
	}

	public void logout(Activity activity) {
		FNInfo.received("logout");
		userListener.onLogout();
	}

	public void pay(Activity activity, SsjjFNProduct product, SsjjFNPayListener listener) {
		FNInfo.received("pay", product.productName, product.price, product.productCount, product.productId, product.callbackInfo);
		listener.onFailed("unpaid: pay is not available here");
	}

	public void showPlatformExitDialog(SsjjFNExitDialogListener listener) {
		FNInfo.received("showPlatformExitDialog");
		listener.onCancel();
	}

	public void invoke(Activity activity, String func, SsjjFNParams params, SsjjFNListener listener) {
		FNInfo.received(func, params);
		if (listener == null) {
			return;
		}
		SsjjFNParams ret = new SsjjFNParams();
		Resources res = activity.getResources();
		PackageManager pm = activity.getPackageManager();
		int code = 0;
		if ("getStatusBarHeight".equals(func)) {
			int id = res.getIdentifier("status_bar_height", "dimen", "android");
			ret.put("statusBarHeight", String.valueOf(id > 0 ? res.getDimensionPixelSize(id) : 0));
			boolean landscape = res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
			ret.put("direction", landscape ? "landscape" : "portrait");
		} else if ("getWindowSize".equals(func)) {
			DisplayMetrics metrics = res.getDisplayMetrics();
			ret.put("widthPixels", String.valueOf(metrics.widthPixels));
			ret.put("heightPixels", String.valueOf(metrics.heightPixels));
		} else if ("getWindowingMode".equals(func)) {
			// the platform's codes: 1 full screen, 6 multi-window
			ret.put("windowingMode", activity.isInMultiWindowMode() ? "6" : "1");
		} else if ("hasCutout".equals(func)) {
			WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
			code = insets != null && insets.getDisplayCutout() != null ? 0 : 1;
		} else if ("isPCMode".equals(func)) {
			code = pm.hasSystemFeature("android.hardware.type.pc") ? 0 : 1;
		} else if ("isFoldable".equals(func)) {
			code = pm.hasSystemFeature("android.hardware.sensor.hinge_angle") ? 0 : 1;
		} else if ("checkPermissions".equals(func)) {
			// answers 0 when every listed permission is granted, else 1 with the missing ones
			StringBuilder missing = new StringBuilder();
			for (String permission : params.get("permissions", "").split(",")) {
				if (permission.length() > 0
						&& activity.checkSelfPermission(permission.trim()) != PackageManager.PERMISSION_GRANTED) {
					missing.append(missing.length() > 0 ? "," : "").append(permission.trim());
				}
			}
			code = missing.length() == 0 ? 0 : 1;
			ret.put("permissions", missing.toString());
		} else if ("getShareUrl".equals(func)) {
			try {
				shareUrl(params, ret);
			} catch (Exception e) {
				listener.onCallback(-1, e.toString(), ret);
				return;
			}
		} else {
			listener.onCallback(-1, func + " is not available here", ret);
			return;
		}
		listener.onCallback(code, "", ret);
	}

	/**
	 * The role's share link: url names who shares (uid, roleId, serverId), fullurl carries every
	 * value passed, qrdata is a 165 x 165 QR code of fullurl as a Base64 PNG. The level H error
	 * correction leaves it readable under the icon the game draws over its centre. This stand-in
	 * has no share page, so the link is on 127.0.0.1 and the page's icon, title and text are empty.
	 */
	private static void shareUrl(SsjjFNParams params, SsjjFNParams ret) throws Exception {
		String url = "http://127.0.0.1/share?uid=" + URLEncoder.encode(params.get("uid", ""), "UTF-8")
				+ "&roleId=" + URLEncoder.encode(params.get("roleId", ""), "UTF-8")
				+ "&serverId=" + URLEncoder.encode(params.get("serverId", ""), "UTF-8");
		StringBuilder fullurl = new StringBuilder("http://127.0.0.1/share");
		for (Map.Entry<String, Object> value : params.values.entrySet()) {
			fullurl.append(fullurl.indexOf("?") < 0 ? '?' : '&').append(value.getKey()).append('=')
					.append(URLEncoder.encode(params.get(value.getKey(), ""), "UTF-8"));
		}
		BitMatrix matrix = new QRCodeWriter().encode(fullurl.toString(), BarcodeFormat.QR_CODE, 165, 165,
				Collections.singletonMap(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H));
		int[] pixels = new int[165 * 165];
		for (int y = 0; y < 165; y++) {
			for (int x = 0; x < 165; x++) {
				pixels[y * 165 + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(pixels, 165, 165, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		ret.put("url", url);
		ret.put("fullurl", fullurl.toString());
		ret.put("qrdata", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
		ret.put("iconurl", "");
		ret.put("title", "");
		ret.put("desc", "");
	}

	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onStart() {
	}

	public void onRestart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void release() {
		FNInfo.received("release");
	}

	public void logLoginFinish(String uid) {
		FNInfo.received("logLoginFinish", uid);
	}

	public void logSelectServer(String roleLevel, String userName, String serverId) {
		FNInfo.received("logSelectServer", roleLevel, userName, serverId);
	}

	public void logCreateRole(String roleId, String roleName, String serverId, String serverName) {
		FNInfo.received("logCreateRole", roleId, roleName, serverId, serverName);
	}

	public void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
		FNInfo.received("logEnterGame", roleId, roleName, roleLevel, serverId, serverName);
	}

	public void logRoleLevel(String roleLevel, String serverId) {
		FNInfo.received("logRoleLevel", roleLevel, serverId);
	}

	public void showFloatBar(Activity activity) {
		FNInfo.received("showFloatBar");
	}

	public void hideFloatBar(Activity activity) {
		FNInfo.received("hideFloatBar");
	}

	public void showBBS(Activity activity) {
		FNInfo.received("showBBS");
	}

	public void showGameCenter(Activity activity) {
		FNInfo.received("showGameCenter");
	}

	public void showUserCenter(Activity activity) {
		FNInfo.received("showUserCenter");
	}

	public void setOauthData(Activity activity, String data) {
		FNInfo.received("setOauthData", data);
	}
}
