/*
 * Exposes SDK features to the Unity side as static calls. Each method other than IsTarget packs
 * its string arguments into an SsjjFNParams under fixed keys and passes them to the SsjjFNSpecial
 * singleton, together with an API name and UnityPlayer.currentActivity. Methods that register a
 * listener report the outcome to Unity through MainActivity.CallUnity under a fixed callback name.
 * The log and customer-service calls pass no listener, so nothing comes back from them. IsTarget
 * checks whether the raw platform id equals FNApiJP.FN_PLAT_JP, and no other method here calls it.
 */
package com.zenrivo.jpn;

import com.zenrivo.unity.MainActivity;
import com.lanvelor.fnsdk.core.FNInfo;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSpecial;
import com.unity3d.player.UnityPlayer;

public class FNJpWrapper {

	//Is Jp Fnsdk
	public static boolean IsTarget(){
		// The match is exact and case-sensitive, as String.equals is.
		return FNInfo.getRawFNPid().equals(FNApiJP.FN_PLAT_JP);
	}
	
	//Login Event Log
	public static void LoginServerLog(String serverId) {
		SsjjFNParams params = new SsjjFNParams();
		params.put("hw_param_log_serverId", serverId);
		// No listener is passed, so no success or failure result reaches Unity.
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
	
	//ClickEnterGame Log
	public static void LogClickEnterGame() {
		// Sends null params, so the API name is the only input.
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity,
				"hw_api_logClickEnterLog", null, null);
	}
	
	//Custom Event Log
	public static void LogEventLog(String eventName) {
		SsjjFNParams params = new SsjjFNParams();
		// The key is "hw_param_logEventName", without the "hw_param_log_" prefix the other log
		// keys in this class use, and it is sent exactly as written.
		params.put("hw_param_logEventName", eventName);
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity,
				"hw_api_logEventLog", params, null);
	}
	
	//FaceBook Share Dialog
	public static void ShowShareDialog(String roleId, String serverId) {
		SsjjFNParams params = new SsjjFNParams();
		params.put("hw_param_fb_roleId", roleId);
		params.put("hw_param_fb_serverId", serverId);
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity,
				"hw_api_fbShowShareDialog", params, new SsjjFNListener() {
					@Override
					public void onCallback(int resultCode, String message,
							SsjjFNParams params) {
						// resultCode + "" turns the int into decimal text, so 1 becomes "1";
						// message and params are not forwarded.
						MainActivity.GetInstance().CallUnity("OnShareDialog", resultCode + "");
					}
				});
	}
	
	//FaceBook Like Dialog
	public static void ShowLikeDialog(String roleId, String serverId) {
		SsjjFNParams params = new SsjjFNParams();
		params.put("hw_param_fb_roleId", roleId);
		params.put("hw_param_fb_serverId", serverId);
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity,
				"hw_api_fbShowLikeDialog", params, new SsjjFNListener() {
					@Override
					public void onCallback(int resultCode, String message,
							SsjjFNParams params) {
						// Reports the same way as the share dialog but under the Unity callback
						// name "OnLikeDialog".
						MainActivity.GetInstance().CallUnity("OnLikeDialog", resultCode + "");
					}
				});
	}
	
	//Bind Temp Account
	public static void BindTempAccount() {
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity,
				"hw_api_bindTempAccount", null, new SsjjFNListener() {
					@Override
					public void onCallback(int resultCode, String message,
							SsjjFNParams params) {
						// Only these two codes reach Unity; any other result code leaves
						// OnBindTempAccount uncalled.
						if(resultCode == FNApiJP.code_success){
							//Pass the bind result fields to Unity
							String bind_username = params.get("hw_param_bind_username");
							String bind_timestamp = params.get("hw_param_bind_timestamp");
							String bind_suid = params.get("hw_param_bind_suid");
							String bind_sign = params.get("hw_param_bind_suidSignStr");
							// With separator S, success joins five fields in a fixed order (code S
							// username S timestamp S suid S sign), so Unity must split on S in
							// that order.
							String paramSpliter = MainActivity.GetInstance().GetParamAndParamSeparator();
							// If get returns null for a missing key, string concatenation writes
							// the text "null" in that field.
							String res = resultCode + paramSpliter + bind_username + paramSpliter + bind_timestamp + paramSpliter + bind_suid + paramSpliter + bind_sign;
							MainActivity.GetInstance().CallUnity("OnBindTempAccount", res);
						}else if(resultCode == FNApiJP.code_failure){
							//Pass the failure message to Unity
							String paramSpliter = MainActivity.GetInstance().GetParamAndParamSeparator();
							// Failure sends only two fields, code S message, so Unity can tell the
							// cases apart by the leading code.
							String res = resultCode + paramSpliter + message;
							MainActivity.GetInstance().CallUnity("OnBindTempAccount", res);
						}
					}
				});
	}
	
	//Jump to store to give feedback
	public static void StorePraiseGuide() {
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity,
				"hw_api_storePraiseGuide", null, new SsjjFNListener() {
					@Override
					public void onCallback(int resultCode, String message,
							SsjjFNParams params) {
						MainActivity.GetInstance().CallUnity("OnStorePraiseGuide", resultCode + "");	
					}
				});
	}
	
	//Customer Services
	public static void OpenCustomerServices(String serverId, String roleId){
		SsjjFNParams params = new SsjjFNParams();
		// Arguments come as serverId then roleId, the reverse of the Facebook dialog methods, and
		// these keys lack the "_fb" and "_log" parts used elsewhere.
		params.put("hw_param_serverId", serverId);
		params.put("hw_param_roleId", roleId);
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity,
				"hw_api_openCustomerServices", params, null);
	}
}
