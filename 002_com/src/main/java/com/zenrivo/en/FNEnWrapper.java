/*
 * Static bridge from the Unity game to the FN SDK's special-API layer, used when the platform id
 * is one of two values. Each method packs its arguments into an SsjjFNParams map under fixed
 * string keys. It then passes that map, an api name and UnityPlayer.currentActivity to
 * SsjjFNSpecial.getInstance().invoke. Log and UI calls pass a null listener and report nothing
 * back. The binding, translation, share-and-like and store-review calls register a listener that
 * builds a reply string and pushes it to Unity through MainActivity.CallUnity under a fixed
 * callback name. IsTarget lets callers check the platform id before choosing this wrapper.
 */
package com.zenrivo.en;

import com.zenrivo.unity.MainActivity;
import com.lanvelor.fnsdk.core.FNInfo;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSpecial;
import com.unity3d.player.UnityPlayer;

public class FNEnWrapper {
    /**
     * Returns true only when the raw FN platform id equals one of the two literals "4001" or
     * "5001" by exact String.equals. Any other id gives false, including "2001", which the HK
     * wrapper's check accepts.
     */
    public static boolean IsTarget() {
        if (FNInfo.getRawFNPid().equals("4001") ||
                FNInfo.getRawFNPid().equals("5001")) {
            return true;
        }
        else {
            return false;
        }
    }

    // 登录服日志
    public static void LoginServerLog(String serverId) {
        SsjjFNParams req = new SsjjFNParams();
        req.put("hw_param_log_serverId", serverId);
        // The api name and parameter keys are plain strings, so a misspelling is not caught at
        // compile time. With the null listener, no result from this log reaches Unity.
        SsjjFNSpecial.getInstance().invoke(
                UnityPlayer.currentActivity,
                "hw_api_loginServerLog",
                req,
                null);
    }

    // 角色登陆
    public static void LogRoleLogin(String roleName, String roleId) {
        SsjjFNParams req = new SsjjFNParams();
        req.put("hw_param_log_roleName",roleName);
        req.put("hw_param_log_roleId",roleId);
        // Role name and role id travel in the same request under separate keys, so one call logs
        // both.
        SsjjFNSpecial.getInstance().invoke(
                UnityPlayer.currentActivity,
                "hw_api_logRoleLoginLog",
                req,
                null);
    }

    // 支付成功调用
    public static void LogPaySuccess(String money, String orderId){
        SsjjFNParams req = new SsjjFNParams();
        // The amount arrives as a String and is put unchanged, with no parsing or formatting here,
        // so whatever format the caller uses is what the SDK receives.
        req.put("hw_param_log_money", money);
        // The order id goes alongside the amount in the same request; the HK wrapper's payment log
        // sends the amount alone.
        req.put("hw_param_order_id", orderId);
        SsjjFNSpecial.getInstance().invoke(
                UnityPlayer.currentActivity,
                "hw_api_logPaySuccess",
                req,
                null);
    }

    // 通用事件打点
    // eventName：事件名称
    public static void EventLog(String eventName) {
        // EventLog, EventAFLog and EventFBLog have the same shape and differ only in the key and
        // the api name they send.
        SsjjFNParams req = new SsjjFNParams();
        req.put("hw_param_log_eventName", eventName);
        SsjjFNSpecial.getInstance().invoke(
                UnityPlayer.currentActivity,
                "hw_api_eventLog",
                req,
                null);
    }

    // 通用事件打点
    // eventName：事件名称
    public static void EventAFLog(String eventName) {
        SsjjFNParams req = new SsjjFNParams();
        req.put("hw_param_AF_eventName", eventName);
        SsjjFNSpecial.getInstance().invoke(
                UnityPlayer.currentActivity,
                "hw_api_eventAFLog",
                req,
                null);
    }

    // 通用事件打点
    // eventName：事件名称
    public static void EventFBLog(String eventName) {
        SsjjFNParams req = new SsjjFNParams();
        req.put("hw_param_FB_eventName", eventName);
        SsjjFNSpecial.getInstance().invoke(
                UnityPlayer.currentActivity,
                "hw_api_eventFBLog",
                req,
                null);
    }

    // 完成引导统一接口
    public static void LogFinishGuide(String contentId) {
        SsjjFNParams req = new SsjjFNParams();
        req.put("hw_param_logFinishGuide_contentId", contentId);
        SsjjFNSpecial.getInstance().invoke(
                UnityPlayer.currentActivity,
                "hw_api_logFinishGuide",
                req,
                null);
    }
    // 绑定临时账号
    public static void BindTempAccount() {
        // No request map is sent; the outcome is handled only in the listener below.
        SsjjFNSpecial.getInstance().invoke(
                UnityPlayer.currentActivity,
                "hw_api_bindTempAccount",
                null,
                new SsjjFNListener() {
                    @Override
                    public void onCallback(int code, String message, SsjjFNParams ext) {
                        // Only codes 1 and 0 produce a Unity call; any other code is dropped, and
                        // Unity gets no OnBindTempAccount message for it.
                        if(code == 1) {
                            String username = ext.get("hw_param_bind_username");
                            String timestamp = ext.get("hw_param_bind_timestamp");
                            String suid = ext.get("hw_param_bind_suid");
                            String suidSignStr = ext.get("hw_param_bind_suidSignStr");
                            String paramAndParamSeparator = MainActivity.GetInstance().GetParamAndParamSeparator();
                            // Fields are joined in the fixed order code, username, timestamp,
                            // suid, suidSignStr, so the Unity side must split them in that order.
                            // For example, with separator "|" the reply reads "1|name|ts|id|sig".
                            // If ext.get returns null for a field, string concatenation writes the
                            // text "null" in its place.
                            String param = code + paramAndParamSeparator
                                    + username + paramAndParamSeparator
                                    + timestamp + paramAndParamSeparator
                                    + suid + paramAndParamSeparator
                                    + suidSignStr;
                            MainActivity.GetInstance().CallUnity("OnBindTempAccount", param);
                        }
                        else if(code == 0) {
                            String paramAndParamSeparator = MainActivity.GetInstance().GetParamAndParamSeparator();
                            // The failure reply has just two fields, for example "0|reason" with
                            // separator "|", so the receiver tells success from failure by the
                            // first field and the field count.
                            String param = code + paramAndParamSeparator
                                    + message;
                            MainActivity.GetInstance().CallUnity("OnBindTempAccount", param);
                        }
                    }
                });
    }
    // 上传头像
    public static void UploadHeadImage(String imagePath) {
        SsjjFNParams req = new SsjjFNParams();
        req.put("hw_param_imagePath", imagePath);
        SsjjFNSpecial.getInstance().invoke(
                UnityPlayer.currentActivity,
                "hw_api_uploadHeadImage",
                req,
                new SsjjFNListener() {
                    @Override
                    public void onCallback(int code, String message, SsjjFNParams ext) {
                        if(code == 1) {
                            //返回以下两个参数有需要可以自己处理
                            String imageId = ext.get("hw_param_imageId");
                            String imageUrl = ext.get("hw_param_imageUrl");
                        }

                    }
                });
    }
    // 获取头像
    public static void GetHeadImage(String imageId) {
        SsjjFNParams req = new SsjjFNParams();
        req.put("hw_param_imageId", imageId);
        SsjjFNSpecial.getInstance().invoke(
                UnityPlayer.currentActivity,
                "hw_api_getHeadImage",
                req,
                new SsjjFNListener() {
                    @Override
                    public void onCallback(int code, String message, SsjjFNParams ext) {
                        if(code == 1) {
                            Object imageData = ext.getObj("hw_param_imageData");

                        }

                    }
                });
    }
    // 选择语言界面
    public static void SelectLanguage(String language_type) {
        SsjjFNParams req = new SsjjFNParams();
        // The language type string is forwarded unchanged, and with no listener the game gets no
        // notice of the choice made.
        req.put("hw_param_language_type", language_type);

        SsjjFNSpecial.getInstance().invoke(
                UnityPlayer.currentActivity,
                "hw_api_selectLanguage",
                req,
                null);
    }
    // 翻译接口
    public static void TranslateContent(String content) {
        SsjjFNParams req = new SsjjFNParams();
        req.put("hw_param_translate_content", content);
        SsjjFNSpecial.getInstance().invoke(
                UnityPlayer.currentActivity,
                "hw_api_translateContent",
                req,
                new SsjjFNListener() {
                    @Override
                    public void onCallback(int code, String message, SsjjFNParams ext) {
                        if(code == 1) {	// 接口调用成功，回调函数中的message为翻译后的结果
                            MainActivity.GetInstance().CallUnity("OnTranslateContent", message);
                        }
                        else {
                            // Any code other than 1 still calls back, with an empty string, so
                            // each SDK callback yields exactly one OnTranslateContent message.
                            MainActivity.GetInstance().CallUnity("OnTranslateContent", "");
                        }
                    }
                });
    }

    public static void FacebookShareAndLike(String roleId, String serverId) {
        SsjjFNParams req = new SsjjFNParams();
        req.put("hw_param_fb_roleId", roleId);
        req.put("hw_param_fb_serverId", serverId);
        SsjjFNSpecial.getInstance().invoke(
                UnityPlayer.currentActivity,
                "hw_api_facebookShareAndLike",
                req,
                new SsjjFNListener() {
                    @Override
                    public void onCallback(int code, String message, SsjjFNParams ext) {
                        // Every result code is sent as its decimal text, for example 1 becomes "1"
                        // and 0 becomes "0", leaving Unity to decide what each code means.
                        MainActivity.GetInstance().CallUnity("OnFacebookShareAndLike", "" + code);
                    }
                });

    }

    // 弹出商店好评
    public static void StorePraiseGuide()  {
        // Sends no parameters; like FacebookShareAndLike, the listener forwards the code as text
        // for every outcome, here to OnStorePraiseGuide.
        SsjjFNSpecial.getInstance().invoke(
                UnityPlayer.currentActivity,
                "hw_api_storePraiseGuide" ,
                null,
                new SsjjFNListener() {
                    @Override
                    public void onCallback(int code, String message, SsjjFNParams ext) {
                        //“code”参数为1时，意味着接口调用成功。
                        MainActivity.GetInstance().CallUnity("OnStorePraiseGuide", "" + code);
                    }
                });
    }
}
