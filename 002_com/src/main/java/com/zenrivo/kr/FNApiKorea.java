/*
 * Collects string keys for API calls and parameters, result codes, Facebook outcome codes,
 * language values and a platform id, all as public static final constants with no behaviour or
 * state. Several keys share their text with FNApiJP, such as the store, login-server and
 * pay-success keys, while others carry a kr_ prefix. A few constants hold the same string as
 * another constant, so a lookup by value cannot tell those apart.
 */
package com.zenrivo.kr;

/**
 专供韩国 - 社区模块api
 */
public class FNApiKorea
{
	public static final int special_code_failure = 0;
	public static final int special_code_success = 1;


	/**
	 * The normal_ pair reverses the signs of the special_ pair: -1 means success and 1 means
	 * failure, so the value 1 means success in one pair and failure in the other.
	 */
	public static final int normal_code_success = -1;
	public static final int normal_code_failure = 1;

    public static final String FN_PLAT_KR = "3001";

    /**
     * Facebook result codes run from 1 through 7 with no value repeated; like takes 1, and invite
     * and share each take succeed, fail and cancel in that order.
     */
    public static final int code_fb_like_succ = 1;
	public static final int code_fb_invite_succ = 2;
	public static final int code_fb_invite_fail = 3;
	public static final int code_fb_invite_cancel = 4;
	public static final int code_fb_share_succ = 5;
	public static final int code_fb_share_fail = 6;
	public static final int code_fb_share_cancel = 7;
    
    /*
    * 设置语言
    * 默认：“-1”
    * 英文：“1”
    * 韩语：“2”
    */
    public static final String param_language = "kr_param_language";

    public static final String language_default = "-1";
    public static final String language_English = "1";
    public static final String language_Korean = "2";

    //---------------------------------------------
    // 请求评分
	public static final String api_storePraiseGuide = "hw_api_storePraiseGuide";

    public static final String api_loginServerLog = "hw_api_loginServerLog";
	public static final String param_log_serverId = "hw_param_log_serverId";

	// 充值成功日志
	public static final String api_logPaySuccess = "hw_api_logPaySuccess";
	public static final String param_log_money = "hw_param_log_money";
	/**
	 * The value omits log_ and matches the string in FNApiJP's param_log_order_id.
	 */
	public static final String param_log_order_id = "hw_param_order_id";
    public static final String api_logRoleLogin = "hw_api_logRoleLoginLog";
    public static final String param_log_roleName = "hw_param_log_roleName";
    public static final String param_log_roleId = "hw_param_log_roleId";
    

    /**
     * This event key reads hw_api_eventLog, unlike FNApiJP's hw_api_logEventLog, and its
     * event-name parameter is hw_param_log_eventName.
     */
    public static final String api_eventLog= "hw_api_eventLog";
    public static final String param_log_eventName = "hw_param_log_eventName";

    public static final String api_eventAFLog= "hw_api_eventAFLog";
    public static final String param_log_AF_eventName = "hw_param_AF_eventName";
    
    public static final String api_eventFBLog= "hw_api_eventFBLog";
    public static final String param_log_FB_eventName = "hw_param_FB_eventName";


    public static final String api_eventFirebaseLog= "hw_api_eventFirebaseLog";
    public static final String param_log_firebase_eventName = "hw_param_firebase_eventName";
    /**
     * Holds the same string as param_log_money, so a map keyed on it shares one entry with the
     * pay-success money value.
     */
    public static final String param_log_firebase_money = "hw_param_log_money";
    /**
     * Uses hw_param_log_orderId, which differs from the hw_param_order_id string held by
     * param_log_order_id.
     */
    public static final String param_log_firebase_orderId = "hw_param_log_orderId";

    // log_customDialog
    public static final String api_customDialog= "kr_api_customDialog";


    /**
     * These Facebook role and server keys use the kr_ prefix and differ from FNApiJP's
     * hw_param_fb_ keys.
     */
    public static final String param_fb_roleId = "kr_param_fb_roleId";
    public static final String param_fb_serverId = "kr_param_fb_serverId";
    public static final String api_facebookAppInvites = "kr_api_facebookApiInvites";

    public static final String param_logFinishGuide_contentId = "hw_param_logFinishGuide_contentId";
    public static final String api_logFinishGuide = "hw_api_logFinishGuide";
    
    /* 显示活动页 */
    public static final String api_showEventPage = "kr_api_showEventPage";


    /* 显示活动全屏横幅 */
    public static final String api_showActivityFullBanner = "kr_api_showActivityFullBanner";


    //广告视频
    public static final String param_video_position = "kr_param_video_placementId";
    /**
     * param_video_position above holds this same string, so the two names give one key.
     */
    public static final String param_video_placementId = "kr_param_video_placementId";
    public static final String param_video_placementName = "kr_param_video_placementName";
    public static final String api_showRewardedVideo = "kr_api_showRewardedVideo";
    public static final String api_isRewardedVideoAvailable = "kr_api_isRewardedVideoAvailable";


    /*获取语言或设置语言*/
    public static final String api_getLanguage = "kr_api_getLanguage";
    public static final String api_changeLanguage = "kr_api_changeLanguage";




	//IGAW
	public static final String param_igaw_roleId = "kr_param_igaw_roleId";
	public static final String param_igaw_serverId = "kr_param_igaw_serverId";
	public static final String api_igawStartSession = "kr_api_igawStartSession";
	public static final String api_igawEndSession = "kr_api_igawEndSession";
	public static final String api_igawShowPopup = "kr_api_igawShowPopup";


	// cafe
	public static final String api_cafe_showCafePage = "kr_api_cafe_showCafePage";
	public static final String api_cafe_startHome = "kr_api_cafe_startHome";
	public static final String api_cafe_setTransparentable = "kr_api_cafe_setTransparentable";
	public static final String api_cafe_showWidgetWhenUnloadSdk = "kr_api_cafe_showWidgetWhenUnloadSdk";
	public static final String api_cafe_setUseVideoRecord = "kr_api_cafe_setUseVideoRecord";
	public static final String api_cafe_setOnWidgetScreenshotClickListener = "kr_api_cafe_setOnWidgetScreenshotClickListener";
	public static final String api_cafe_startImageWrite = "kr_api_cafe_startImageWrite";
	public static final String api_cafe_setOnRecordFinishListener = "kr_api_cafe_setOnRecordFinishListener";
	/**
	 * The key string spells imageUri while the constant name spells imgaeUri, so search by the
	 * value.
	 */
	public static final String param_cafe_imgaeUri = "kr_param_cafe_imageUri";
	public static final String param_cafe_value = "kr_param_cafe_value";


}
