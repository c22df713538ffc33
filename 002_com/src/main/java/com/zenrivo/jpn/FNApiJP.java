/*
 * Holds string keys that name API calls and their parameters, along with a platform id and two
 * integer result codes. Every member is a public static final constant, so the class has no state
 * or behaviour, and each api_ key is declared beside the param_ keys that follow it.
 */
package com.zenrivo.jpn;

/**
 *专供日本 - 社区模块api
 */
public class FNApiJP
{
	//平台 id
    public static final String FN_PLAT_JP = "20003";

    // 绑定临时用户
    public static final String api_bindTempAccount = "hw_api_bindTempAccount";

    // 请求评分
    public static final String api_storePraiseGuide = "hw_api_storePraiseGuide";
    
    // 查看Facebook主页
    public static final String api_showLikeDialog = "hw_api_fbShowLikeDialog";

    // 分享到Facebook
    public static final String api_showShareDialog = "hw_api_fbShowShareDialog";

    // 登录区服日志
    public static final String api_loginServerLog = "hw_api_loginServerLog";
    public static final String param_log_serverId = "hw_param_log_serverId";

    // 充值成功日志
    public static final String api_logPaySuccess = "hw_api_logPaySuccess";
    public static final String param_log_money = "hw_param_log_money";
    /**
     * The key string reads hw_param_order_id, without the log_ segment that the constant name
     * carries, so match on the value rather than the name.
     */
    public static final String param_log_order_id = "hw_param_order_id";

    // 进入游戏日志
    public static final String api_logRoleLogin = "hw_api_logRoleLoginLog";
    public static final String param_log_roleName = "hw_param_log_roleName";
    public static final String param_log_roleId = "hw_param_log_roleId";

    // 点击进入游戏日志
    public static final String api_logClickEnterGame= "hw_api_logClickEnterLog";

    // 自定义日志
    public static final String api_logEventLog= "hw_api_logEventLog";
    /**
     * Spelled hw_param_logEventName here, while FNApiKorea's constant of the same name holds
     * hw_param_log_eventName, so the two are not interchangeable.
     */
    public static final String param_log_eventName = "hw_param_logEventName";


    public static final String param_bind_username = "hw_param_bind_username";
    public static final String param_bind_timestamp = "hw_param_bind_timestamp";
    public static final String param_bind_suid = "hw_param_bind_suid";
    public static final String param_bind_suidSignStr = "hw_param_bind_suidSignStr";

    public static final String param_fb_roleId = "hw_param_fb_roleId";
    public static final String param_FB_severId = "hw_param_fb_serverId";

    /**
     * Success is 1 and failure is -1; FNApiKorea's normal_ pair uses the opposite signs, so codes
     * from the two classes should not be mixed.
     */
    public static final int code_success = 1;
    public static final int code_failure = -1;

}
