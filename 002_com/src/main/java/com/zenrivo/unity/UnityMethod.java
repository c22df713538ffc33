/*
 * Defines a fixed set of string constants that name callback events, such as payment results,
 * keyboard input, image picking, device status and Facebook sharing. The class holds no state and
 * has no methods, so its only role is to give callers one shared spelling for each event name.
 */
package com.zenrivo.unity;

/**
 * Every member is static and final, so callers reach the constants through the class name and
 * never need an instance.
 */
public class UnityMethod
{
	/**
	 * Each value is spelled exactly like its identifier, OnCanelInput included. Because of that, a
	 * value should only change together with any code that matches against the same text.
	 */
	public static final String OnPaySucceed = "OnPaySucceed";
	public static final String OnCommitInput = "OnCommitInput";
	public static final String OnCanelInput = "OnCanelInput";
	public static final String OnCheckImage = "OnCheckImage";
	public static final String OnBaiduSpeechToText = "OnBaiduSpeechToText";
	public static final String OnBindTempAccount = "OnBindTempAccount";
	public static final String OnSwitchUser = "OnSwitchUser";
	public static final String OnLogout = "OnLogout";
	public static final String OnLoginSucceed = "OnLoginSucceed";
	public static final String OnSDKInitSucceed = "OnSDKInitSucceed";
	
	/**
	 * This group holds the failure and cancel outcomes that pair with success names above. For
	 * example, OnPayError and OnCancelPay pair with OnPaySucceed, and OnSDKInitFailed pairs with
	 * OnSDKInitSucceed.
	 */
	public static final String OnPayError = "OnPayError";
	public static final String OnCancelPay = "OnCancelPay";
	public static final String OnLoginCancel = "OnLoginCancel";
	public static final String OnLoginFailed = "OnLoginFailed";
	public static final String OnSDKInitFailed = "OnSDKInitFailed";
	
	/**
	 * This group holds names for keyboard, input-field, dialog and image events.
	 */
	public static final String OnGotKeyboardHeight = "OnGotKeyboardHeight";
	public static final String OnUploadImage = "OnUploadImage";
	public static final String OnInputClick = "OnInputClick";
	public static final String OnCloseKeyboard = "OnCloseKeyboard";
	public static final String OnOpenKeyboard = "OnOpenKeyboard";
	public static final String OnShareDialog = "OnShareDialog";
	public static final String OnLikeDialog = "OnLikeDialog";
	public static final String OnReportIllegalImage = "OnReportIllegalImage";
	public static final String OnPickImageFromCrop = "OnPickImageFromCrop";
	
	/**
	 * This group holds names for device status, location registration, account, permission,
	 * language and update events.
	 */
	public static final String OnBatteryChange = "OnBatteryChange";
	public static final String OnSignalChange = "OnSignalChange";
	public static final String OnSensorChange = "OnSensorChange";
	public static final String OnRegistLocationEvent = "OnRegistLocationEvent";
	public static final String OnUnRegistLocationEvent = "OnUnRegistLocationEvent";
	public static final String OnMessageChange = "OnMessageChange";
	public static final String OnAntiAddiction = "OnAntiAddiction";
	public static final String OnLogoutException = "OnLogoutException";
	public static final String OnStorePraiseGuide = "OnStorePraiseGuide";
	public static final String OnVivoCheckIsFromVivoGame = "OnVivoCheckIsFromVivoGame";
	public static final String OnPickImageFromCamera = "OnPickImageFromCamera";
	public static final String OnPickImageFromLocal = "OnPickImageFromLocal";
	public static final String OnObbUnZipFinished = "OnObbUnZipFinished";
	public static final String OnCheckPermissions = "OnCheckPermissions";
	public static final String OnGetLanguage = "OnGetLanguage";
	public static final String OnGetRealNameInfo = "OnGetRealNameInfo";
	public static final String OnCheckUpdate = "OnCheckUpdate";
	public static final String OnActivity = "OnActivity";
	public static final String OnSDKCallback = "OnSDKCallback";
	
	/**
	 * The last group holds names for Facebook share, like and invite events.
	 */
	public static final String OnFacebookShareAndLike = "OnFacebookShareAndLike";
	public static final String OnFacebookAppInvites = "OnFacebookAppInvites";
}
