/*
 * Forwards Unity requests to the SDK's special-API channel. Each static method except IsTarget
 * fills an SsjjFNParams with its arguments under fixed keys and calls
 * SsjjFNSpecial.getInstance().invoke with an API name and UnityPlayer.currentActivity. Several
 * "hw_api_" names also appear in FNJpWrapper, while the "kr_api_" names, including the cafe group,
 * appear only here. Only GetLanguage, FacebookAppInvites and StorePraiseGuide send a result back
 * to Unity through MainActivity.CallUnity, and the two cafe listener setters register callbacks
 * with empty bodies. IsTarget compares the raw platform id with FNApiKorea.FN_PLAT_KR, and no
 * method here consults it.
 */
package com.zenrivo.kr;

import com.zenrivo.unity.MainActivity;
import com.lanvelor.fnsdk.core.FNInfo;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSpecial;
import com.unity3d.player.UnityPlayer;

public class FNKrWrapper {

	//Is Kr Fnsdk
	public static boolean IsTarget() {
		// This is an exact String.equals match against FNApiKorea.FN_PLAT_KR.
		return FNInfo.getRawFNPid().equals(FNApiKorea.FN_PLAT_KR);
	}
	
	//Login Event Log
	public static void LoginServerLog(String serverId) {
		SsjjFNParams params = new SsjjFNParams();
		params.put("hw_param_log_serverId", serverId);
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity,
				"hw_api_loginServerLog", params, null);
	}
	
	//Pay Event Log
	public static void LogPaySuccess(String money, String orderId) {
		SsjjFNParams params = new SsjjFNParams();
		params.put("hw_param_log_money", money);
		params.put("hw_param_order_id", orderId);
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity,
				"hw_api_logPaySuccess", params, null);
	}
	
	//Role Login Log
	public static void LogRoleLogin(String roleName, String roleId) {
		SsjjFNParams params = new SsjjFNParams();
		params.put("hw_param_log_roleName", roleName);
		params.put("hw_param_log_roleId", roleId);
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity,
				"hw_api_logRoleLoginLog", params, null);
	}
	
	//Int Log
	public static void EventLog(String eventName) {
		SsjjFNParams params = new SsjjFNParams();
		// The key "hw_param_log_eventName" and API "hw_api_eventLog" differ from the JP wrapper's
		// "hw_param_logEventName" and "hw_api_logEventLog", so the two wrappers send different
		// strings for a custom event.
		params.put("hw_param_log_eventName", eventName);
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity,
				"hw_api_eventLog", params, null);
	}
	
	//Kr Af Log
	public static void EventAFLog(String eventName) {
		SsjjFNParams params = new SsjjFNParams();
		// The AF and FB logs differ from each other only in key and API name, and each sends a
		// single event name.
		params.put("hw_param_AF_eventName", eventName);
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity,
				"hw_api_eventAFLog", params, null);
	}
	
	//Kr Fb Log
	public static void EventFBLog(String eventName) {
		SsjjFNParams params = new SsjjFNParams();
		params.put("hw_param_FB_eventName", eventName);
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity,
				"hw_api_eventFBLog", params, null);
	}
	
	//Firebase Log
	public static void EventFirebaseLog(String eventName,String money, String orderId) {
		SsjjFNParams params = new SsjjFNParams();
		// The event name is always sent, while money and orderId are added only when non-empty.
		params.put("hw_param_firebase_eventName", eventName);
		// An empty string leaves the key out, so ("purchase", "", "A1") sends only the event name
		// and hw_param_log_orderId.
		if (!money.equals("")) {
			params.put("hw_param_log_money", money);
		}
		if (!orderId.equals("")) {
			// This uses "hw_param_log_orderId", not the "hw_param_order_id" key of LogPaySuccess.
			params.put("hw_param_log_orderId", orderId);
		}
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity,
				"hw_api_eventFirebaseLog", params, null);
	}
	
	//Log Finish Guide
	public static void LogFinishGuide(String contentId) {
		SsjjFNParams params = new SsjjFNParams();
		params.put("hw_param_logFinishGuide_contentId", contentId);
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity,
				"hw_api_logFinishGuide", params, null);
	}
	
	/**
	 * Passes no params and no listener, so the API name alone drives the call and nothing reaches
	 * Unity.
	 */
	public static void CustomDialog() {
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity,
				"kr_api_customDialog", null, null);
	}
	
	//Event Page
	public static void ShowEventPage() {
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity,
				"kr_api_showEventPage", null, null);
	}
	
	//ShowActivityFullBanner
	public static void ShowActivityFullBanner() {
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity,
				"kr_api_showActivityFullBanner", null, null);
	}
	
	//GetLanguage
	public static void GetLanguage() {
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity,
				"kr_api_getLanguage", null, new SsjjFNListener() {
					@Override
					public void onCallback(int resultCode, String message,
							SsjjFNParams params) {
						// Reads the same "kr_param_language" key that ChangeLanguage writes and
						// sends it as the whole Unity message. resultCode is not checked, so the
						// value is forwarded whatever the code.
						String language  = params.get("kr_param_language");
						MainActivity.GetInstance().CallUnity("OnGetLanguage", language);	
					}
				});
	}
	
	//ChangeLanguage
	public static void ChangeLanguage(String language){
		SsjjFNParams params = new SsjjFNParams();
		// GetLanguage reads the result back under this same key.
		params.put("kr_param_language", language);
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity,
				"kr_api_changeLanguage", params, null);
	}
	
	//FacebookAppInvites
	public static void FacebookAppInvites(String roleId, String serverId){
		SsjjFNParams params = new SsjjFNParams();
		// These keys use the "kr_param_fb_" prefix, unlike the "hw_param_fb_" keys of the JP
		// Facebook dialogs.
		params.put("kr_param_fb_roleId", roleId);
		params.put("kr_param_fb_serverId", serverId);
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity,
				"kr_api_facebookApiInvites", params, new SsjjFNListener() {
					@Override
					public void onCallback(int resultCode, String message,
							SsjjFNParams params) {
						// Only the result code, as decimal text, is reported under
						// "OnFacebookAppInvites".
						MainActivity.GetInstance().CallUnity("OnFacebookAppInvites", resultCode + "");
					}
				});
	}
	
	//StorePraiseGuide
	public static void StorePraiseGuide() {
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity,
				"hw_api_storePraiseGuide", null, new SsjjFNListener() {
					@Override
					public void onCallback(int resultCode, String message,
							SsjjFNParams params) {
						// The API and Unity callback name match FNJpWrapper.StorePraiseGuide, so
						// Unity receives OnStorePraiseGuide from either wrapper.
						MainActivity.GetInstance().CallUnity("OnStorePraiseGuide", resultCode + "");	
					}
				});
	}
	
	//**********************************************//
	// Cafe SDK
	//**********************************************//
	public static void CafeShowCafePage() {
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity,
				"kr_api_cafe_showCafePage", null, null);
	}
	
	public static void CafeStartHome() {
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity,
				"kr_api_cafe_startHome", null, null);
	}
	
	/**
	 * The three cafe setters share the key "kr_param_cafe_value" and pass the string unparsed, so
	 * only the API name tells them apart.
	 */
	public static void CafeSetTransparentable(String value) {
		SsjjFNParams params = new SsjjFNParams();
		params.put("kr_param_cafe_value", value);
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity,
				"kr_api_cafe_setTransparentable", params, null);
	}
	
	public static void CafeShowWidgetWhenUnloadSdk(String value) {
		SsjjFNParams params = new SsjjFNParams();
		params.put("kr_param_cafe_value", value);
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity,
				"kr_api_cafe_showWidgetWhenUnloadSdk", params, null);
	}
	
	public static void CafeSetUseVideoRecord(String value) {
		SsjjFNParams params = new SsjjFNParams();
		params.put("kr_param_cafe_value", value);
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity,
				"kr_api_cafe_setUseVideoRecord", params, null);
	}
	
	public static void CafeSetOnWidgetScreenshotClickListener() {
		
		// The listener body is empty, so whatever the SDK reports here reaches neither Unity nor
		// any state in this class.
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity,
			"kr_api_cafe_setOnWidgetScreenshotClickListener", null, new SsjjFNListener(){
				@Override
				public void onCallback(int code, String msg, SsjjFNParams params) {
					
				}
			}
		
		);
	}
	
	public static void CafeStartImageWrite(String imageUri) {
		SsjjFNParams params = new SsjjFNParams();
		// The image URI is passed as a plain string under "kr_param_cafe_imageUri".
		params.put("kr_param_cafe_imageUri", imageUri);
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity,
				"kr_api_cafe_startImageWrite", params, null);
	}
	
	public static void CafeSetOnRecordFinishListener() {
		// As with the screenshot listener, this callback does nothing with code, msg or params.
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity,
			"kr_api_cafe_setOnRecordFinishListener", null, new SsjjFNListener(){
				@Override
				public void onCallback(int code, String msg, SsjjFNParams params) {
					
				}
			}
		
		);
	}

}
