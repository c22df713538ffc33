/*
 * Static bridge from the Unity game to the FN SDK's special-API layer for the platform id "2001".
 * Each method optionally builds an SsjjFNParams request under fixed string keys. It passes that
 * request with an api name and UnityPlayer.currentActivity to SsjjFNSpecial.getInstance().invoke.
 * Most calls are one-way logs or screen openers with a null listener. BindTempAccount,
 * TranslateContent, ShowShareDialog, ShowLikeDialog and StorePraiseGuide attach listeners that
 * build a reply and push it to Unity through MainActivity.CallUnity, joining fields with the
 * separator MainActivity supplies. Several methods match the EN wrapper's request shapes, while
 * payment logging is narrower and extra event and Facebook calls are added.
 */
package com.zenrivo.hk;

import com.zenrivo.unity.MainActivity;
import com.lanvelor.fnsdk.core.FNInfo;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSpecial;
import com.unity3d.player.UnityPlayer;

public class FNHkWrapper {

    /**
     * True only for the exact id "2001". The EN wrapper's ids "4001" and "5001" give false here,
     * so the two IsTarget checks never both succeed for the same id.
     */
    public static boolean IsTarget() {
        if (FNInfo.getRawFNPid().equals("2001") ) {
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
        // A null listener makes this fire-and-forget; the api name and key are plain strings not
        // checked at compile time.
        SsjjFNSpecial.getInstance().invoke(
                UnityPlayer.currentActivity,
                "hw_api_loginServerLog",
                req,
                null);
    }

    // 完成引导统一接口
    public static void LogFinishGuide(String contentId) {
        SsjjFNParams req = new SsjjFNParams();
        // The content id is forwarded unchanged under a single key; the EN wrapper sends the same
        // key and api name.
        req.put("hw_param_logFinishGuide_contentId", contentId);
        SsjjFNSpecial.getInstance().invoke(
                UnityPlayer.currentActivity,
                "hw_api_logFinishGuide",
                req,
                null);
    }

    // 支付成功调用
    public static void LogPaySuccess(String money){
        SsjjFNParams req = new SsjjFNParams();
        req.put("hw_param_log_money", money);
        // Only the amount is sent, with no order id key, unlike the EN wrapper's payment log; the
        // string is passed unchanged.
        SsjjFNSpecial.getInstance().invoke(
                UnityPlayer.currentActivity,
                "hw_api_logPaySuccess",
                req,
                null);
    }

    // 登陆LOADING页面开始
    public static void LogLoadStartBeforeLogin() {
        // The loading start and finish logs are separate parameterless calls; nothing here pairs
        // them or checks that start comes before finish.
        SsjjFNSpecial.getInstance().invoke(
                UnityPlayer.currentActivity,
                "hw_api_logloadStartBeforeLogin",
                null,
                null);
    }

    // 登陆LOADING页面结束
    public static void LogLoadFinishBeforeLogin() {
        SsjjFNSpecial.getInstance().invoke(
                UnityPlayer.currentActivity,
                "hw_api_logloadFinishBeforeLogin",
                null,
                null);
    }
    // 角色登陆
    public static void LogRoleLogin(String roleName, String roleId) {
        SsjjFNParams req = new SsjjFNParams();
        req.put("hw_param_log_roleName",roleName);
        req.put("hw_param_log_roleId",roleId);
        // Role name and id go in one request under separate keys, matching the EN wrapper's
        // role-login call.
        SsjjFNSpecial.getInstance().invoke(
                UnityPlayer.currentActivity,
                "hw_api_logRoleLoginLog",
                req,
                null);
    }
    // 点击登陆按钮
    public static void LogClickEnterGame() {
        // Marks the enter-game button click with no request map and no listener, the same shape as
        // the marriage, guild-join and world-chat logs below.
        SsjjFNSpecial.getInstance().invoke(
                UnityPlayer.currentActivity,
                "hw_api_logClickEnterLog",
                null,
                null);
    }
    // 角色结婚
    public static void LogMarry() {
        SsjjFNSpecial.getInstance().invoke(
                UnityPlayer.currentActivity,
                "hw_api_logMarry",
                null,
                null);
    }
    // 加入帮派
    public static void LogJoinGangs() {
        SsjjFNSpecial.getInstance().invoke(
                UnityPlayer.currentActivity,
                "hw_api_logJoinGangs",
                null,
                null);
    }
    // 世界发言
    public static void LogSpeakWorld(){
        SsjjFNSpecial.getInstance().invoke(
                UnityPlayer.currentActivity,
                "hw_api_logSpeakWorld",
                null,
                null);
    }
    // 其他一般事件
    public static void LogEventLog(String eventName) {
        SsjjFNParams req = new SsjjFNParams();
        // The key "hw_param_logEventName" is spelled differently from the EN wrapper's
        // "hw_param_log_eventName", and the api name also differs, so the two event calls are not
        // interchangeable.
        req.put("hw_param_logEventName", eventName);
        SsjjFNSpecial.getInstance().invoke(
                UnityPlayer.currentActivity,
                "hw_api_logEventLog",
                req,
                null);
    }
    // 绑定临时账号
    public static void BindTempAccount() {
        // No request map is sent; the binding result is handled only in the listener below.
        SsjjFNSpecial.getInstance().invoke(
                UnityPlayer.currentActivity,
                "hw_api_bindTempAccount",
                null,
                new SsjjFNListener() {
                    @Override
                    public void onCallback(int code, String message, SsjjFNParams ext) {
                        // Only codes 1 and 0 reach Unity; any other code produces no
                        // OnBindTempAccount message.
                        if(code == 1) {
                            String username = ext.get("hw_param_bind_username");
                            String timestamp = ext.get("hw_param_bind_timestamp");
                            String suid = ext.get("hw_param_bind_suid");
                            String suidSignStr = ext.get("hw_param_bind_suidSignStr");
                            String paramAndParamSeparator = MainActivity.GetInstance().GetParamAndParamSeparator();
                            // Fields are joined in the fixed order code, username, timestamp,
                            // suid, suidSignStr, for example "1|name|ts|id|sig" with separator
                            // "|". A null field value becomes the text "null" through string
                            // concatenation.
                            String param = code + paramAndParamSeparator
                                    + username + paramAndParamSeparator
                                    + timestamp + paramAndParamSeparator
                                    + suid + paramAndParamSeparator
                                    + suidSignStr;
                            MainActivity.GetInstance().CallUnity("OnBindTempAccount", param);
                        }
                        else if(code == 0) {
                            String paramAndParamSeparator = MainActivity.GetInstance().GetParamAndParamSeparator();
                            // The failure reply carries only the code and the callback message,
                            // for example "0|reason", so the receiver can branch on the first
                            // field.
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
                            // Any code other than 1 still replies, with an empty string, so each
                            // callback yields exactly one OnTranslateContent message.
                            MainActivity.GetInstance().CallUnity("OnTranslateContent", "");
                        }
                    }
                });
    }
    // 选择语言界面
    public static void SelectLanguage(String language_type) {
        SsjjFNParams req = new SsjjFNParams();
        req.put("hw_param_language_type", language_type);

        // The language type is forwarded unchanged, and with no listener nothing about the choice
        // returns to Unity.
        SsjjFNSpecial.getInstance().invoke(
                UnityPlayer.currentActivity,
                "hw_api_selectLanguage",
                req,
                null);
    }
    // 打开客服界面
    public static void OpenCustomerServices(String serverId, String roleId) {
        SsjjFNParams req = new SsjjFNParams();
        // Customer-service keys have no "fb_" prefix, unlike the share and like dialogs, even
        // though both take a server id and a role id.
        req.put("hw_param_serverId", serverId);
        req.put("hw_param_roleId", roleId);
        SsjjFNSpecial.getInstance().invoke(
                UnityPlayer.currentActivity,
                "hw_api_openCustomerServices",
                req,
                null);
    }
    // facebook like页面
    public static void FbLike() {
        // Opens the like page with no arguments and no listener; unlike ShowLikeDialog, it reports
        // no outcome to Unity.
        SsjjFNSpecial.getInstance().invoke(
                UnityPlayer.currentActivity,
                "hw_api_fbLike",
                null,
                null);
    }

    public static void ShowShareDialog(String roleId, String serverId) {
        SsjjFNParams req = new SsjjFNParams();
        req.put("hw_param_fb_roleId", roleId);
        req.put("hw_param_fb_serverId", serverId);
        SsjjFNSpecial.getInstance().invoke(
                UnityPlayer.currentActivity,
                "hw_api_fbShowShareDialog",
                req,
                new SsjjFNListener() {
                    @Override
                    public void onCallback(int code, String msg, SsjjFNParams params) {
                        // On success the reply is the code followed by the "type_shared" entry,
                        // for example "1|<type>" with separator "|".
                        if (code == 1) {
                            String typeShared = params.get("type_shared");
                            String paramAndParamSeparator = MainActivity.GetInstance().GetParamAndParamSeparator();
                            String param = code + paramAndParamSeparator + typeShared;
                            MainActivity.GetInstance().CallUnity("OnShareDialog", param);
                        } else if (code == 0) {
                            // The failure reason is read from the "msg" entry of the params map,
                            // not from the callback's msg argument. Codes other than 1 and 0 send
                            // nothing.
                            String reason = params.get("msg");
                            String paramAndParamSeparator = MainActivity.GetInstance().GetParamAndParamSeparator();
                            String param = code + paramAndParamSeparator + reason;
                            MainActivity.GetInstance().CallUnity("OnShareDialog", param);
                        }
                    }
                });
    }


    public static void ShowLikeDialog(String roleId, String serverId) {
        SsjjFNParams req = new SsjjFNParams();
        req.put("hw_param_fb_roleId", roleId);
        req.put("hw_param_fb_serverId", serverId);
        SsjjFNSpecial.getInstance().invoke(
                UnityPlayer.currentActivity,
                "hw_api_fbShowLikeDialog" ,
                req,
                new SsjjFNListener() {
                    @Override
                    public void onCallback(int code, String msg, SsjjFNParams params) {
                        // Same reply format as ShowShareDialog, including reading "type_shared" on
                        // success, but the reply goes to OnLikeDialog so Unity can tell the two
                        // dialogs apart.
                        if (code == 1) {
                            String typeShared = params.get("type_shared");
                            String paramAndParamSeparator = MainActivity.GetInstance().GetParamAndParamSeparator();
                            String param = code + paramAndParamSeparator + typeShared;
                            MainActivity.GetInstance().CallUnity("OnLikeDialog", param);
                        } else if (code == 0) {
                            String reason = params.get("msg");
                            String paramAndParamSeparator = MainActivity.GetInstance().GetParamAndParamSeparator();
                            String param = code + paramAndParamSeparator + reason;
                            MainActivity.GetInstance().CallUnity("OnLikeDialog", param);
                        }
                    }
                });
    }

    // 弹出商店好评
    public static void StorePraiseGuide()  {
        // Sends no parameters, and the listener forwards the result code as decimal text for every
        // outcome, for example "1" when the call succeeds.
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
