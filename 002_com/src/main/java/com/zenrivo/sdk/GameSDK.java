/*
 * Bridges calls from Unity scripts to a channel SDK singleton, and sends SDK results back to Unity
 * as named messages through MainActivity.CallUnity. InitFNSDK has to run first: it stores the
 * Unity activity that IsReady checks and that most UI-facing methods post their work through, and
 * it caches the field separator. When SDK init succeeds, it also installs the account listener and
 * starts the voice manager. Login, switch, logout and pay outcomes arrive in listener callbacks,
 * which update the shared m_fnUid and forward multi-field strings joined by the separator. The
 * other methods forward activity lifecycle events, read channel and device info, or invoke named
 * SDK functions after a support check; several getters return a static field that an SDK callback
 * fills in.
 */
package com.zenrivo.sdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;

import com.zenrivo.location.LocationManager;
import com.zenrivo.unity.MainActivity;
import com.zenrivo.voice.BaiduVoiceManager;
import com.lanvelor.fnsdk.core.FNInfo;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.SsjjFNSpecial;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.lanvelor.fnsdk.platform.FNConfig;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Every member is static, so all callers share one activity reference, one uid and one set of
 * cached getter results for the whole process.
 */
public class GameSDK {
    
    /**
     * Goes between the fields of the multi-value strings sent to Unity. InitFNSDK copies it from
     * MainActivity and it keeps its initial value until then, so the callbacks that read it
     * (permissions, image upload and pickers, screen change) depend on InitFNSDK having run. The
     * login and init helpers read the separator from MainActivity again on each call instead.
     */
    public static String m_separator = "";

    /**
     * Assigned only in the init success callback and never reset, so it stays false after a failed
     * init and stays true after ReleaseSDK.
     */
    static boolean m_isFNSDKInitDone = false;
    /**
     * Null until InitFNSDK assigns it. Every method that checks IsReady returns silently while it
     * is null, so calls made before init are dropped, not queued.
     */
    static UnityPlayerActivity m_activity=null;
    
    /**
     * uid of the signed-in account. Login success, switch and AdjustFNUid write it; login failure
     * and logout clear it; Pay and LogPayFinish copy it into each product they build.
     */
    public static String m_fnUid = "";
    /**
     * These fields cache results that SDK callbacks deliver to the getter methods below. Each
     * getter returns the field's value as it stands when invoke returns.
     */
    private static String _statusBarHeight = "";
    /**
     * Flag strings are "1" or "0" for Unity. HasCutout only ever sets "1", so once a cutout is
     * reported the flag is never cleared.
     */
    private static String _hasCutout = "0";
    private static String _screenWidthAndHeight = "";
    private static String _screenWidthAndHeightOri = "";

    /**
     * _isPcMode and _isFoldable start at "0" and change only on callback codes 0 and 1.
     * _windowMode holds whatever windowingMode string the SDK last returned.
     */
    private static String _isPcMode = "0";
    private static String _isFoldable = "0";
    private static String _windowMode = "0";

    /**
     * True once InitFNSDK has received a non-null activity. It says nothing about whether SDK init
     * itself succeeded; IsFNSDKInitDone reports that.
     */
    public static boolean IsReady(){
        return m_activity!=null;
    }

    /**
     * Assigns the activity before checking IsReady, so passing null leaves the class not ready and
     * skips init entirely. The SDK init is posted to the UI thread, so this method returns before
     * init completes, and Unity learns the outcome only from the OnSDKInitSucceed or
     * OnSDKInitFailed message.
     */
    public static void InitFNSDK(UnityPlayerActivity unityPlayer) {
        m_activity = unityPlayer;

        if(!IsReady()){
            return;
        }

        // Cached once here for the callbacks that use m_separator.
        m_separator = MainActivity.GetInstance().GetParamAndParamSeparator();

        m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNSDK.getInstance().init(m_activity, new SsjjFNInitListener() {

                    @Override
                    public void onSucceed() {
                        // Set before the listener and voice setup. SetFNUserStateListener is
                        // requested before Unity is notified, so the listener registration is at
                        // least queued on the UI thread before Unity can react to OnSDKInitSucceed
                        // by calling Login.
                        m_isFNSDKInitDone = true;

                        SetFNUserStateListener();
                        BaiduVoiceManager.GetInstance().Init(m_activity);
                        OnSDKInitSucceed();

                    }

                    @Override
                    public void onFailed(String msg) {
                        // On failure neither the flag nor the account listener is set up, so later
                        // login results would not be forwarded to Unity.
                        OnSDKInitFailed(msg);
                    }


                });
            }
        });
    }

    /**
     * Sends platform id, platform tag and game id from FNConfig as one string in that order. For
     * example, with separator "|" and values 12, abc and 34, Unity receives "12|abc|34".
     */
    protected static void OnSDKInitSucceed() {
        String separator = MainActivity.GetInstance().GetParamAndParamSeparator();
        String ret = FNConfig.fn_platformId+separator+FNConfig.fn_platformTag+separator+FNConfig.fn_gameId;
        MainActivity.GetInstance().CallUnity("OnSDKInitSucceed", ret);
    }
    
    protected static void OnSDKInitFailed(String msg) {
        MainActivity.GetInstance().CallUnity("OnSDKInitFailed", msg);
    }

    /**
     * Stores the uid, then sends name, uid and ext in that order, joined by the separator, so
     * Unity must split the message into three fields. A null field turns into the text null
     * through string concatenation.
     */
    protected static void OnLoginSucceed(SsjjFNUser user) {
        String separator = MainActivity.GetInstance().GetParamAndParamSeparator();
        m_fnUid = user.uid;
        
        String ret = user.name+separator+user.uid+separator+user.ext;
        MainActivity.GetInstance().CallUnity("OnLoginSucceed", ret);
    }
    
    protected static void OnLoginFailed(String msg) {
        MainActivity.GetInstance().CallUnity("OnLoginFailed", msg);
    }
    
    protected static void OnLoginCancel() {
        MainActivity.GetInstance().CallUnity("OnLoginCancel", "");
    }
    
    /**
     * Uses the same three-field format as OnLoginSucceed, so Unity can parse both messages the
     * same way. The uid stored here is the one later payments carry.
     */
    protected static void OnSwitchUser(SsjjFNUser user) {
        String separator = MainActivity.GetInstance().GetParamAndParamSeparator();
        m_fnUid = user.uid;
        String ret = user.name+separator+user.uid+separator+user.ext;
        MainActivity.GetInstance().CallUnity("OnSwitchUser", ret);
    }
    
    protected static void OnLogout() {
        MainActivity.GetInstance().CallUnity("OnLogout", "");
    }
    
    protected static void OnLogoutException(String msg) {
        MainActivity.GetInstance().CallUnity("OnLogoutException", msg);
    }
    
    /**
     * Registers one listener that turns each SDK account event into a Unity message; it is called
     * from the init success callback. Login success, switch, failure and logout update m_fnUid
     * before forwarding, so the uid is already current when Unity handles the message. Cancel and
     * logout exception leave the uid unchanged.
     */
    static void SetFNUserStateListener(){
        if(!IsReady()){
            return;
        }

        m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNSDK.getInstance().setUserListener(m_activity, new SsjjFNUserListener() {
                    @Override
                    public void onLoginSucceed(SsjjFNUser user) {
                        m_fnUid = user.uid;
                        OnLoginSucceed(user);
                    }

                    @Override
                    public void onLoginFailed(String msg) {
                        // Clearing the uid here means a Pay issued after a failed login does not
                        // carry the previous account's uid.
                        m_fnUid = "";
                        OnLoginFailed(msg);
                    }

                    @Override
                    public void onLoginCancel() {
                        OnLoginCancel();
                    }

                    @Override
                    public void onSwitchUser(SsjjFNUser user) {
                        m_fnUid = user.uid;
                        OnSwitchUser(user);
                    }

                    @Override
                    public void onLogout() {
                        m_fnUid = "";
                        OnLogout();
                    }

                    @Override
                    public void onLogoutException(String msg) {
                        OnLogoutException(msg);
                    }

                });
            }
        });
    }

    /**
     * The lifecycle forwards call the SDK directly, with no IsReady guard and no UI-thread post.
     * They run on whichever thread calls them and reach the SDK even before InitFNSDK.
     */
    public static void onNewIntent(Intent intent) {
        SsjjFNSDK.getInstance().onNewIntent(intent);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data){
        SsjjFNSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public static void onStart() {
        SsjjFNSDK.getInstance().onStart();
    }

    public static void onRestart() {
        SsjjFNSDK.getInstance().onRestart();
    }

    public static void onResume() {
        SsjjFNSDK.getInstance().onResume();
    }

    public static void onPause() {
        SsjjFNSDK.getInstance().onPause();
    }

    public static void onStop() {
        SsjjFNSDK.getInstance().onStop();
    }

    public static void onDestroy() {
        SsjjFNSDK.getInstance().onDestroy();
    }
	
	/**
	 * Capability check used before optional SDK features. The name passed in must match the SDK's
	 * function name exactly.
	 */
	public static boolean IsSurportFNFunc(String funcName) {
		return SsjjFNSDK.getInstance().isSurportFunc(funcName);
	}

    /**
     * Permission results, instance state and configuration changes are passed on only when the SDK
     * reports a handler of that exact name. The arguments go in as objects under fixed keys, and
     * no callback is given, so nothing returns to Unity.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (IsSurportFNFunc("onRequestPermissionsResult")) {
            SsjjFNParams ssjjFNParams = new SsjjFNParams();
            ssjjFNParams.putObj("requestCode", requestCode);
            ssjjFNParams.putObj("permissions", permissions);
            ssjjFNParams.putObj("grantResults", grantResults);
            SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "onRequestPermissionsResult", ssjjFNParams, null);
        }
    }

    public static void onSaveInstanceState(Bundle outState) {
        if (IsSurportFNFunc("onSaveInstanceState")) {
            SsjjFNParams ssjjFNParams = new SsjjFNParams();
            ssjjFNParams.putObj("bundle", outState);
            SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "onSaveInstanceState", ssjjFNParams, null);
        }
    }

    public static void onRestoreInstanceState(Bundle savedInstanceState) {
        if (IsSurportFNFunc("onRestoreInstanceState")) {
            SsjjFNParams ssjjFNParams = new SsjjFNParams();
            ssjjFNParams.putObj("bundle", savedInstanceState);
            SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "onRestoreInstanceState", ssjjFNParams, null);
        }
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        if (IsSurportFNFunc("onConfigurationChanged")) {
            SsjjFNParams ssjjFNParams = new SsjjFNParams();
            ssjjFNParams.putObj("configuration", newConfig);
            SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "onConfigurationChanged", ssjjFNParams, null);
        }
    }

    /**
     * These identifier getters are synchronous pass-throughs to FNInfo. They have no readiness
     * check and run on the caller's thread.
     */
    public static String GetFNPid(){
        return FNInfo.getFNPid();
    }

	public static String GetRawFNPid() {
		return FNInfo.getRawFNPid();
	}

    public static String GetFNPTag(){
        return FNInfo.getFNPTag();
    }

	public static String GetRawFNPTag() {
		return FNInfo.getRawFNPTag();
	}

    public static String GetSYChannel(){
        return FNInfo.getSYChannel();
    }

    public static String GetFNChannel(){
        return FNInfo.getFNChannel();
    }
    
    /**
     * The cid is read through FNInfo's generic key lookup, unlike the dedicated getters around it.
     */
    public static String GetCid(){
        return FNInfo.getValue("cid");
    }
    
    /**
     * Takes its context from MainActivity, so MainActivity must already be available when Unity
     * calls this.
     */
    public static String GetDeviceId(){
        return FNInfo.getDeviceId(MainActivity.GetInstance().GetContext());
    }
    
    public static String GetDeviceName(){
        return FNInfo.getDeviceName();
    }
    
    public static String GetDeviceType(){
        return FNInfo.getDeviceType();
    }
    
    public static String GetFNGid(){
        return FNInfo.getFNGid();
    }
    
    /**
     * Reports every result code to Unity as text, success included. For codes 3 and 4, five fields
     * follow in the order url, desc, md5, version, size, so such a result splits into six
     * separator-joined fields. Any other code arrives as the bare number, such as "1".
     */
    public static void CheckUpdate(){
        SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "checkUpdate", null, new SsjjFNListener( ) {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams params) {
                String errorCode = code + "";
                String separator = MainActivity.GetInstance().GetParamAndParamSeparator();

                // codes 3 and 4 carry the update package details
                if(code == 3) {
                    String url = params.get("url");
                    String desc = params.get("desc");
                    String md5 = params.get("md5");
                    String version = params.get("version");
                    String size = params.get("size");
                    errorCode = errorCode + separator + url + separator + desc
                            + separator + md5 + separator + version + separator + size;
                }else if(code == 4) {
                    String url = params.get("url");
                    String desc = params.get("desc");
                    String md5 = params.get("md5");
                    String version = params.get("version");
                    String size = params.get("size");
                    errorCode = errorCode + separator + url + separator + desc
                            + separator + md5 + separator + version + separator + size;
                }
                MainActivity.GetInstance().CallUnity("OnCheckUpdate", errorCode);
            }
        });
    }
    
    /**
     * Forwards the login milestone to the SDK, then writes a local log line through MainActivity.
     * The role, server and level logging methods below follow the same call-then-log order.
     */
    public static void LogLoginFinish(String uid){
        SsjjFNSDK.getInstance().logLoginFinish(uid);

        MainActivity.GetInstance().Log("android call LogLoginFinish uid"+uid);
    }
    
    public static void LogSelectServer(String roleLevel, String userName, String serverId){
        SsjjFNSDK.getInstance().logSelectServer(roleLevel, userName, serverId);

        MainActivity.GetInstance().Log("android call LogSelectServer roleLevel"+roleLevel+",userName"+userName+",serverId"+serverId);
    }
    
    public static void LogCreateRole(String roleId, String roleName,
            String serverId, String serverName) {
        SsjjFNSDK.getInstance().logCreateRole(roleId, roleName, serverId, serverName);

        MainActivity.GetInstance().Log("android call LogCreateRole roleId"+roleId+",roleName"+roleName+",serverId"+serverId+",serverName"+serverName);
    }
    
    public static void LogEnterGame(String roleId, String roleName,
            String roleLevel, String serverId, String serverName) {
        SsjjFNSDK.getInstance().logEnterGame(roleId, roleName, roleLevel, serverId, serverName);

        MainActivity.GetInstance().Log("android call LogEnterGame roleId"+roleId+",roleName"+roleName+",roleLevel"+roleLevel+",serverId"+serverId+",serverName"+serverName);
    }
    
    public static void LogRoleLevel(String roleLevel, String serverId) {
        SsjjFNSDK.getInstance().logRoleLevel(roleLevel, serverId);

        MainActivity.GetInstance().Log("android call LogRoleLevel roleLevel"+roleLevel+",serverId"+serverId);
    }
    
    /**
     * Support is decided by SsjjFNSpecial's isSurportApi registry, not by SsjjFNSDK.isSurportFunc.
     * When the API is absent, the task id is dropped without a log line.
     */
    public static void LogFinishMainTask(String taskId) {

        if(SsjjFNSpecial.getInstance().isSurportApi("logFinishMainTask")){
            SsjjFNParams ssjjFNParams = new SsjjFNParams();
            ssjjFNParams.put("taskId", taskId);
            SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "logFinishMainTask", ssjjFNParams, null);
        }
    }
    
    /**
     * The result does not come back through this method. It arrives in the listener registered by
     * SetFNUserStateListener, so before init success no Unity message is produced from this class.
     */
    public static void Login() {
        if(!IsReady()){
            return;
        }

        m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNSDK.getInstance().login(UnityPlayer.currentActivity);
            }
        });

    }
    
    /**
     * Mirrors SwitchUser's choice: true when either switchUser or logout is available, so Unity
     * can offer the option whenever SwitchUser would actually do something.
     */
    public static boolean IsSupportSwitchUser() {
        return IsSurportFNFunc(SsjjFNTag.FUNC_switchUser) || IsSurportFNFunc(SsjjFNTag.FUNC_logout);
    }
    
    public static void SwitchUser() {
        if(!IsReady()){
            return;
        }

        m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Prefers a native account switch and falls back to logout. After a fallback, the
                // outcome reaches Unity as OnLogout, not OnSwitchUser. If neither is supported,
                // nothing happens.
                if(IsSurportFNFunc(SsjjFNTag.FUNC_switchUser)){
                    SsjjFNSDK.getInstance().switchUser(UnityPlayer.currentActivity);
                }else if(IsSurportFNFunc(SsjjFNTag.FUNC_logout)){
                    SsjjFNSDK.getInstance().logout(UnityPlayer.currentActivity);
                }
            }
        });

    }
    
    public static void Logout() {
        if(!IsReady()){
            return;
        }

        m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unsupported logout is skipped without any message, so Unity should not wait for
                // OnLogout in that case.
                if(IsSurportFNFunc(SsjjFNTag.FUNC_logout)){
                    SsjjFNSDK.getInstance().logout(UnityPlayer.currentActivity);
                }
            }
        });

    }
    
    /**
     * Sends back the callbackInfo that Pay copied from its extra argument, which lets Unity match
     * the result to the order it started.
     */
    protected static void OnPaySucceed(SsjjFNProduct product) {
        MainActivity.GetInstance().CallUnity("OnPaySucceed", product.callbackInfo);
    }
    
    protected static void OnPayError(String msg) {
        MainActivity.GetInstance().CallUnity("OnPayError", msg);
    }
    
    protected static void OnCancelPay() {
        MainActivity.GetInstance().CallUnity("OnCancelPay", "");
    }
    
    /**
     * Every argument arrives as a string from Unity. The product is assembled inside the UI-thread
     * runnable, so m_fnUid is read when the runnable runs, not when Pay is called. rate must parse
     * as an int: "10" becomes 10, while an empty or non-numeric value throws NumberFormatException
     * on the UI thread before the pay call.
     */
    public static void Pay(final String productName, final String productDesc, final String price,
            final String productCount, final String rate, final String productId, final String coinName,
            final String serverId, final String roleName, final String roleId,
            final String level, final String extra) {
        if(!IsReady()){
            return;
        }

        m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Declared final so the pay listener can reach it and send its callbackInfo back
                // on success.
                final SsjjFNProduct ssjjFNProduct = new SsjjFNProduct();
                ssjjFNProduct.uid = m_fnUid;
                ssjjFNProduct.productName = productName;
                ssjjFNProduct.productDesc = productDesc;
                ssjjFNProduct.price = price;
                ssjjFNProduct.productCount = productCount;
                ssjjFNProduct.rate = Integer.parseInt(rate);
                ssjjFNProduct.productId = productId;
                ssjjFNProduct.coinName = coinName;
                ssjjFNProduct.callbackInfo = extra;
                ssjjFNProduct.serverId = serverId;
                ssjjFNProduct.roleName = roleName;
                ssjjFNProduct.roleId = roleId;
                ssjjFNProduct.level = level;

                SsjjFNSDK.getInstance().pay(UnityPlayer.currentActivity, ssjjFNProduct, new SsjjFNPayListener() {

                    @Override
                    public void onSucceed() {
                        OnPaySucceed(ssjjFNProduct);
                    }

                    @Override
                    public void onFailed(String errMsg) {
                        OnPayError(errMsg);
                    }

                    @Override
                    public void onCancel() {
                        OnCancelPay();
                    }

                });
            }
        });

    }

    /**
     * Uses the platform's own exit dialog when the SDK supports one. Otherwise it builds a local
     * two-button AlertDialog with fixed text on Unity's current activity. Both paths end in
     * ReleaseSDK followed by KillSelf on confirmation.
     */
    public static void ShowExitDialog() {
        if(!IsReady()){
            return;
        }

        m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(IsSurportFNFunc(SsjjFNTag.FUNC_showPlatformExitDialog)){
                    SsjjFNSDK.getInstance().showPlatformExitDialog(new SsjjFNExitDialogListener() {

                        // On confirmed exit the SDK is released before the process is ended. The
                        // empty onCancel simply leaves the game running.
                        @Override
                        public void onExit() {
                            ReleaseSDK();
                            MainActivity.GetInstance().KillSelf();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }else{
                    // fall back to a plain confirmation dialog
                    AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity);
                    builder.setMessage("\u786e\u5b9a\u8981\u9000\u51fa\u6e38\u620f\u5417\uff1f");

                    builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // This click handler runs on the UI thread, where runOnUiThread
                            // executes its runnable at once, so the SDK's destroy and release
                            // finish before KillSelf.
                            ReleaseSDK();
                            MainActivity.GetInstance().KillSelf();
                        }
                    });
                    builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            }
        });

    }
    
    /**
     * Calls the SDK's onDestroy and then release, in that order, on the UI thread. It does not
     * reset m_activity or m_isFNSDKInitDone, so IsReady and IsFNSDKInitDone still report true
     * afterwards.
     */
    public static void ReleaseSDK(){
        if(!IsReady()){
            return;
        }

        m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNSDK.getInstance().onDestroy();
                SsjjFNSDK.getInstance().release();
            }
        });
    }
    
    /**
     * Lets Unity overwrite the uid used by Pay and LogPayFinish without a login event. The next
     * login, switch, failure or logout callback replaces it again.
     */
    public static void AdjustFNUid(String uid){
        m_fnUid = uid;
        MainActivity.GetInstance().Log("android call AdjustFNUid m_fnUid"+m_fnUid);
    }
    
    public static boolean IsFNSDKInitDone(){
        return m_isFNSDKInitDone;
    }
    
    /**
     * The support check runs inside the UI-thread runnable, so the method returns at once and
     * unsupported features are skipped without any message to Unity. HideFloatBar, ShowBBS,
     * ShowGameCenter and ShowUserCenter follow the same pattern.
     */
    public static void ShowFloatBar() {
        if(!IsReady()){
            return;
        }

        m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!IsSurportFNFunc(SsjjFNTag.FUNC_showFloatBar)){
                    return;
                }

                SsjjFNSDK.getInstance().showFloatBar(UnityPlayer.currentActivity);
            }
        });
    }

    public static void HideFloatBar() {
        if(!IsReady()){
            return;
        }

        m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!IsSurportFNFunc(SsjjFNTag.FUNC_hideFloatBar)){
                    return;
                }

                SsjjFNSDK.getInstance().hideFloatBar(UnityPlayer.currentActivity);
            }
        });
    }
    
    public static void ShowBBS() {
        if(!IsReady()){
            return;
        }

        m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!IsSurportFNFunc(SsjjFNTag.FUNC_showBBS)){
                    return;
                }

                SsjjFNSDK.getInstance().showBBS(UnityPlayer.currentActivity);
            }
        });

    }

    public static void ShowGameCenter(){
        if(!IsReady()){
            return;
        }

        m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!IsSurportFNFunc(SsjjFNTag.FUNC_showGameCenter)){
                    return;
                }

                SsjjFNSDK.getInstance().showGameCenter(UnityPlayer.currentActivity);
            }
        });
    }

    public static void ShowUserCenter(){
        if(!IsReady()){
            return;
        }

        m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!IsSurportFNFunc(SsjjFNTag.FUNC_showUserCenter)){
                    return;
                }

                SsjjFNSDK.getInstance().showUserCenter(UnityPlayer.currentActivity);
            }
        });
    }

    /**
     * The voice features are gated on the SDK's speech-to-text support flag, not on any state of
     * the voice manager. Recording starts at the given path with a fixed second argument.
     */
    public static void BeginSpeak(final String path) {
        if(!IsReady()){
            return;
        }

        m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (IsSurportFNFunc("baiduSpeechToText")) {
                    BaiduVoiceManager.GetInstance().StartRecordVoice(path, 15);
                }
            }
        });
    }

    /**
     * Ends the recording started by BeginSpeak, under the same support check. Nothing in this
     * class tracks whether a recording is active.
     */
    public static void EndSpeak() {
        if(!IsReady()){
            return;
        }

        m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (IsSurportFNFunc("baiduSpeechToText")) {
                    BaiduVoiceManager.GetInstance().FinishRecordVoice();
                }
            }
        });
    }

    /**
     * Discards the current recording instead of finishing it; same readiness and support checks as
     * BeginSpeak.
     */
    public static void CancelSpeak() {
        if(!IsReady()){
            return;
        }

        m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (IsSurportFNFunc("baiduSpeechToText")) {
                    BaiduVoiceManager.GetInstance().CancelRecordVoice();
                }
            }
        });
    }

    /**
     * Plays the file at path through the voice manager, gated like recording. StopVoice below ends
     * that playback.
     */
    public static void PlayVoice(final String path) {
        if(!IsReady()){
            return;
        }

        m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (IsSurportFNFunc("baiduSpeechToText")) {
                    BaiduVoiceManager.GetInstance().StartPlayVoice(path);
                }
            }
        });
    }

    public static void StopVoice() {
        if(!IsReady()){
            return;
        }

        m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (IsSurportFNFunc("baiduSpeechToText")) {
                    BaiduVoiceManager.GetInstance().StopPlayVoice();
                }
            }
        });
    }

    /**
     * Unlike the other voice methods, this has no IsReady or support check and runs on the
     * caller's thread.
     */
    public static void SetVoiceFix(String fixStr){
        BaiduVoiceManager.GetInstance().SetFixStr(fixStr);
    }

    /**
     * Returns _hasCutout as it stands when invoke returns. If the SDK calls back synchronously
     * with code 0, the first call already returns "1"; if it calls back later, this call returns
     * the previous value and a later call sees the update. Code 0 also invokes adaptCutout before
     * the flag is set.
     */
    public static String HasCutout(){
        SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "hasCutout", null, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String s, SsjjFNParams params) {
                if (code == 0){
                    SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "adaptCutout", null, null);
                    _hasCutout = "1";
                }
            }
        });
        return _hasCutout;
    }

    /**
     * Same return timing as HasCutout. The cached value is direction and height joined by an
     * underscore, not the separator: direction 1 and height 72 give "1_72".
     */
    public static String GetStatusBarHeight(){
        SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "getStatusBarHeight", null, new SsjjFNListener() {
            @Override
            public void onCallback(int i, String s, SsjjFNParams ssjjFNParams) {
                String orien = ssjjFNParams.get("direction");
                String statusBarH = ssjjFNParams.get("statusBarHeight");
                _statusBarHeight = orien + "_" + statusBarH;
            }
        });
        return _statusBarHeight;
    }

    /**
     * Pass-through to LocationManager; the interval and level strings are forwarded unparsed.
     */
    public static void RegistLocationEvent(String interval, String level){
        LocationManager.RegistLocationEvent(interval, level);
    }

    public static void UnRegistLocationEvent(){
        LocationManager.UnRegistLocationEvent();
    }

    /**
     * Opens the SDK's showWebView with a fullScreen flag and no listener, so Unity gets no result.
     * ShowActivityWebView uses the same SDK function with an orientation instead and reports its
     * code.
     */
    public static void ShowProtoWebView(String webType, String fullScreen, String webUrl){
        SsjjFNParams ssjjFNParams = new SsjjFNParams();
        ssjjFNParams.put("webType", webType);
        ssjjFNParams.put("fullScreen", fullScreen);
        ssjjFNParams.put("webUrl", webUrl);
        SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "showWebView", ssjjFNParams, null);
    }

    public static void ShowActivityWebView(String webType, String webUrl, String orientation){
        SsjjFNParams ssjjFNParams = new SsjjFNParams();
        ssjjFNParams.put("webType", webType);
        ssjjFNParams.put("webUrl", webUrl);
        ssjjFNParams.put("orientation", orientation);
        SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "showWebView", ssjjFNParams, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String s, SsjjFNParams ssjjFNParams) {
                // Only the numeric code reaches Unity; the callback's message and params are
                // ignored.
                MainActivity.GetInstance().CallUnity("OnOpenActivityWebViewState", ""+code);
            }
        });
    }

    /**
     * Builds the same product fields as Pay, but synchronously on the caller's thread and only
     * when func_logPayFinish is supported. orderId travels under param_order_env. rate follows
     * Pay's parsing rule, so a non-numeric rate throws here before anything is sent.
     */
    public static void LogPayFinish(final String productName, final String productDesc, final String price,
                                    final String productCount, final String rate, final String productId, final String coinName,
                                    final String serverId, final String roleName, final String roleId,
                                    final String level, final String callbackInfo, final String orderId){
        if (IsSurportFNFunc("func_logPayFinish")){
            SsjjFNParams ssjjFNParams = new SsjjFNParams();
            SsjjFNProduct ssjjFNProduct = new SsjjFNProduct();
            ssjjFNProduct.uid = m_fnUid;
            ssjjFNProduct.productName = productName;
            ssjjFNProduct.productDesc = productDesc;
            ssjjFNProduct.price = price;
            ssjjFNProduct.productCount = productCount;
            ssjjFNProduct.rate = Integer.parseInt(rate);
            ssjjFNProduct.productId = productId;
            ssjjFNProduct.coinName = coinName;
            ssjjFNProduct.callbackInfo = callbackInfo;
            ssjjFNProduct.serverId = serverId;
            ssjjFNProduct.roleName = roleName;
            ssjjFNProduct.roleId = roleId;
            ssjjFNProduct.level = level;
            ssjjFNParams.putObj("param_pay_productinfo", ssjjFNProduct);
            ssjjFNParams.put("param_order_env", orderId);
            SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "func_logPayFinish", ssjjFNParams, null);
        }
    }

    /**
     * needShowCustomRequestDialog is always sent as "true", together with the four text arguments
     * and the permissions string. Unity receives the code, followed by the separator and the
     * returned permissions when params are present. For example, code 0 with permissions P gives
     * "0" + separator + P, and null params give just "0".
     */
    public static void CheckPermissions(String title, String msg, String btnCancelTxt, String btnOkTxt, String needPermissions){
        SsjjFNParams ssjjFNParams = new SsjjFNParams();
        ssjjFNParams.put("title", title);
        ssjjFNParams.put("msg", msg);
        ssjjFNParams.put("btnCancelTxt", btnCancelTxt);
        ssjjFNParams.put("btnOkTxt", btnOkTxt);
        ssjjFNParams.put("permissions", needPermissions);
        ssjjFNParams.put("needShowCustomRequestDialog", "true");
        SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "checkPermissions", ssjjFNParams, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String s, SsjjFNParams ssjjFNParams) {
                if (code == 0){
                    String ret = code+"";

                    if(ssjjFNParams != null) {
                        String permissions = ssjjFNParams.get("permissions");
                        ret = ret +m_separator+ permissions;
                    }
                    MainActivity.GetInstance().CallUnity("OnCheckPermissions", ret);
                }else{
                    String ret = code+"";

                    if(ssjjFNParams != null) {
                        String permissions = ssjjFNParams.get("permissions");
                        ret = ret +m_separator+ permissions;
                    }
                    MainActivity.GetInstance().CallUnity("OnCheckPermissions", ret);
                }
            }
        });
    }

    public static void SetOauthData(String ext){
        SsjjFNSDK.getInstance().setOauthData(UnityPlayer.currentActivity,ext);
    }

    /**
     * On code 0 Unity gets the code and the uploaded url; on any other code it gets the code and
     * the SDK message. The first field alone therefore tells success from failure, for example "0"
     * + separator + url.
     */
    public static void UploadImage(String imagePath, String imageType){
        SsjjFNParams ssjjFNParams = new SsjjFNParams();
        ssjjFNParams.add("imagePath", imagePath);
        ssjjFNParams.add("imageType", imageType);
        SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "uploadImage", ssjjFNParams, new SsjjFNListener( ) {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams params) {
                if(code == 0){
                    String imagePath_url = params.get("url");
                    String ret_suc = code+m_separator+imagePath_url;
                    MainActivity.GetInstance().CallUnity("OnUploadImage", ret_suc);
                }else{
                    String ret_error = code+m_separator+msg;
                    MainActivity.GetInstance().CallUnity("OnUploadImage", ret_error);
                }
            }
        });
    }

    /**
     * Forwards the state and imageUrl from the callback params in that order. When state is
     * missing, nothing is sent, so Unity may get no reply to this check.
     */
    public static void CheckImage(String imageUrl){
        SsjjFNParams ssjjFNParams = new SsjjFNParams();
        ssjjFNParams.add("imageUrl", imageUrl);
        SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "checkImage", ssjjFNParams, new SsjjFNListener( ) {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams params) {
                String state_str = params.get("state");
                String value_str = params.get("imageUrl");

                if(state_str != null){
                    String ret_suc = state_str+m_separator+value_str;
                    MainActivity.GetInstance().CallUnity("OnCheckImage", ret_suc);
                }
            }
        });
    }

    /**
     * Unity's reportType and reportMsg are sent under the SDK keys type and reason. Only the
     * result code returns.
     */
    public static void ReportIllegalImage(String uid, String imageUrl, String reportType, String reportMsg){
        SsjjFNParams ssjjFNParams = new SsjjFNParams();
        ssjjFNParams.put("uid", uid);
        ssjjFNParams.put("imageUrl", imageUrl);
        ssjjFNParams.put("type", reportType);
        ssjjFNParams.put("reason", reportMsg);
        SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "reportIllegalImage", ssjjFNParams, new SsjjFNListener( ) {
            @Override
            public void onCallback(int code, String s, SsjjFNParams ssjjFNParams) {
                MainActivity.GetInstance().CallUnity("OnReportIllegalImage", ""+code);
            }
        });
    }

    /**
     * Proposes DCIM/Camera/<yyyyMMdd_HHmmss>.jpg, with the timestamp formatted in the default
     * locale, so two calls within the same second propose the same path.
     */
    public static void PickImageFromCamera(){
        String sdCardDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Camera";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        String photoPath = sdCardDir+"/" + sdf.format(new Date()) + ".jpg";

        SsjjFNParams ssjjFNParams = new SsjjFNParams();
        ssjjFNParams.add("outputPath", photoPath);
        SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "pickImageFromCamera", ssjjFNParams, new SsjjFNListener( ) {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams params) {
                if(code == 0){
                    // Reads the path from the callback params instead of reusing the local
                    // photoPath built above.
                    String photoPath = params.get("outputPath");
                    String ret_suc = code+m_separator+photoPath;
                    MainActivity.GetInstance().CallUnity("OnPickImageFromCamera", ret_suc);
                }else{
                    String ret_error = code+m_separator+msg;
                    MainActivity.GetInstance().CallUnity("OnPickImageFromCamera", ret_error);
                }
            }
        });
    }

    /**
     * Sends an empty params object. The chosen file's path comes back under outputPath, in the
     * same code-first format as the camera picker.
     */
    public static void PickImageFromLocal(){
        SsjjFNParams ssjjFNParams = new SsjjFNParams();
        SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "pickImageFromLocal", ssjjFNParams, new SsjjFNListener( ) {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams params) {
                if(code == 0){
                    String photoPath = params.get("outputPath");
                    String ret_suc = code+m_separator+photoPath;
                    MainActivity.GetInstance().CallUnity("OnPickImageFromLocal", ret_suc);
                }else{
                    String ret_error = code+m_separator+msg;
                    MainActivity.GetInstance().CallUnity("OnPickImageFromLocal", ret_error);
                }
            }
        });
    }

    /**
     * Each size argument is added only when it is not the empty string, which lets Unity omit any
     * of them. None may be null, because equals is called on each one.
     */
    public static void PickImageFromCrop(String inputPath, String outputPath, String aspectW, String aspectH, String outputW, String outputH){
        SsjjFNParams ssjjFNParams = new SsjjFNParams();
        ssjjFNParams.add("inputPath", inputPath);
        ssjjFNParams.add("outputPath", outputPath);
        if(!aspectW.equals("")){
            ssjjFNParams.add("aspectW", aspectW);
        }
        if(!aspectH.equals("")){
            ssjjFNParams.add("aspectH", aspectH);
        }
        if(!outputW.equals("")){
            ssjjFNParams.add("outputW", outputW);
        }
        if(!outputH.equals("")){
            ssjjFNParams.add("outputH", outputH);
        }

        SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "pickImageFromCrop", ssjjFNParams, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams params) {
                if(code == 0){
                    String photoPath = params.get("outputPath");
                    String ret_suc = code+m_separator+photoPath;
                    MainActivity.GetInstance().CallUnity("OnPickImageFromCrop", ret_suc);
                }else{
                    String ret_error = code+m_separator+msg;
                    MainActivity.GetInstance().CallUnity("OnPickImageFromCrop", ret_error);
                }
            }
        });
    }

    /**
     * Both flags are forwarded as given. Each callback with non-null params sends the integer
     * state to Unity as text; callbacks without params send nothing.
     */
    public static void SetAntiAddictionListener(String isUseSDKTipDialog, String isUseSDKLogout){
        SsjjFNParams ssjjFNParams = new SsjjFNParams();
        ssjjFNParams.put("isUseSDKTipDialog", isUseSDKTipDialog);
        ssjjFNParams.put("isUseSDKLogout", isUseSDKLogout);
        SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "setAntiAddictionListener", ssjjFNParams, new SsjjFNListener() {
            @Override
            public void onCallback(int i, String s, SsjjFNParams ssjjFNParams) {
                if (ssjjFNParams != null){
                    Integer result = ssjjFNParams.get("state", 0);
                    MainActivity.GetInstance().CallUnity("OnAntiAddiction", result+"");
                }
            }
        });
    }

    /**
     * Gated on the special-API registry. The VIP level is sent under the key vip, and the log line
     * is written only when the call was made.
     */
    public static void SetGameUserInfo(String vipLevel){
        if(SsjjFNSpecial.getInstance().isSurportApi("setGameUserInfo")){
            SsjjFNParams ssjjFNParams = new SsjjFNParams();
            ssjjFNParams.put("vip", vipLevel);
            SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "setGameUserInfo", ssjjFNParams, null);
            MainActivity.GetInstance().Log("android call SetGameUserInfo vipLevel"+vipLevel);
        }
    }

    /**
     * Gated on the special-API registry. It sends no params and takes no callback, so the log line
     * is the only trace of the call.
     */
    public static void PerformFeature(){
        if(SsjjFNSpecial.getInstance().isSurportApi("yyb_api_performFeature")){
            SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "yyb_api_performFeature", null, null);
            MainActivity.GetInstance().Log("android call PerformFeature ");
        }
    }

    /**
     * Invokes without an isSurportApi check and forwards only the result code to Unity.
     */
    public static void GetRealNameInfo(){
        SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "getRealNameInfo", null, new SsjjFNListener( ) {
            @Override
            public void onCallback(int code, String s, SsjjFNParams ssjjFNParams) {
                MainActivity.GetInstance().CallUnity("OnGetRealNameInfo", code+"");
            }
        });
    }

    /**
     * Invokes without a support check. Unity receives only the code, and the callback's params are
     * ignored.
     */
    public static void VivoCheckIsFromVivoGame(){
        SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "vivo_checkIsFormVivoGame", null, new SsjjFNListener( ) {
            @Override
            public void onCallback(int code, String s, SsjjFNParams ssjjFNParams) {
                MainActivity.GetInstance().CallUnity("OnVivoCheckIsFromVivoGame", code+"");
            }
        });
    }

    /**
     * Invokes without a support check or callback, so Unity gets no result.
     */
    public static void VivoGoToVivoGameCenter(){
        SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "vivo_gotoVivoGameCenter", null, null);
    }

    /**
     * Sets up a listener through the special API. Each callback forwards only its code under
     * OnGet4399RealNameInfo.
     */
    public static void Set4399RealNameListener(){
        SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "4399SetRealNameListener", null, new SsjjFNListener( ) {
            @Override
            public void onCallback(int code, String s, SsjjFNParams ssjjFNParams) {
                MainActivity.GetInstance().CallUnity("OnGet4399RealNameInfo", code+"");
            }
        });
    }

    /**
     * Gated on the special-API registry and silent either way; nothing reports back to Unity.
     */
    public static void Reconnection(){
        if(SsjjFNSpecial.getInstance().isSurportApi("reconnection")){
            SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "reconnection", null, null);
        }
    }

    /**
     * Sent without any support check or callback, under the keys event and event_value.
     */
    public static void LogGameEvent(String event, String event_value){
        SsjjFNParams ssjjFNParams = new SsjjFNParams();
        ssjjFNParams.put("event", event);
        ssjjFNParams.put("event_value", event_value);
        SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "logGameEvent", ssjjFNParams, null);
    }

    /**
     * Registers a callback that sends width and height joined by m_separator: 1080 and 2340 become
     * "1080" + separator + "2340". Callbacks without params send nothing.
     */
    public static void SetCallBackScreenChangedListener(){
        SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "setCallBackScreenChangedListener", null, new SsjjFNListener( ) {
            @Override
            public void onCallback(int code, String s, SsjjFNParams ssjjFNParams) {
                if(ssjjFNParams != null) {
                    String widthPixels = ssjjFNParams.get("widthPixels");
                    String heightPixels = ssjjFNParams.get("heightPixels");
                    String result = widthPixels+m_separator+heightPixels;
                    MainActivity.GetInstance().CallUnity("OnScreenChangedListener", result);
                }
            }
        });
    }

    /**
     * Same return timing as HasCutout. The cached value is width and height joined by "#", for
     * example "1080#2340", and it keeps its previous value when the callback has no params. The
     * two log lines show whether the callback ran before the return.
     */
    public static String GetWindowSize(){
        MainActivity.GetInstance().Log("android call GetWindowSize log1");
        SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "getWindowSize", null, new SsjjFNListener( ) {
            @Override
            public void onCallback(int code, String s, SsjjFNParams ssjjFNParams) {
                if(ssjjFNParams != null) {
                    String widthPixels = ssjjFNParams.get("widthPixels");
                    String heightPixels = ssjjFNParams.get("heightPixels");
                    _screenWidthAndHeightOri = widthPixels+"#"+heightPixels;
                    MainActivity.GetInstance().Log("android call GetWindowSize log2 "+widthPixels+","+heightPixels);
                }
            }
        });
        return _screenWidthAndHeightOri;
    }

    /**
     * Code 0 sets "1" and code 1 sets "0". Any other code leaves the previous value, and the
     * return follows the same timing as HasCutout.
     */
    public static String IsPcMode(){
        SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "isPCMode", null, new SsjjFNListener( ) {
            @Override
            public void onCallback(int code, String s, SsjjFNParams ssjjFNParams) {
                if (code == 0){
                    _isPcMode = "1";
                }
                else if (code == 1){
                    _isPcMode = "0";
                }
            }
        });
        return _isPcMode;
    }

    /**
     * Same code mapping and return timing as IsPcMode.
     */
    public static String IsFoldable(){
        SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "isFoldable", null, new SsjjFNListener( ) {
            @Override
            public void onCallback(int code, String s, SsjjFNParams ssjjFNParams) {
                if (code == 0){
                    _isFoldable = "1";
                }
                else if (code == 1){
                    _isFoldable = "0";
                }
            }
        });
        return _isFoldable;
    }

    /**
     * Stores the windowingMode string unchanged when params are present. Otherwise it keeps the
     * previous value and returns it with HasCutout's timing.
     */
    public static String GetWindowingMode(){
        SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "getWindowingMode", null, new SsjjFNListener( ) {
            @Override
            public void onCallback(int code, String s, SsjjFNParams ssjjFNParams) {
                if(ssjjFNParams != null) {
                    _windowMode = ssjjFNParams.get("windowingMode");
                }
            }
        });
        return _windowMode;
    }

    /**
     * Gated on the special-API registry and invoked with an empty params object and no callback.
     */
    public static void JinKuoEnterPromotionH5(){
        if(SsjjFNSpecial.getInstance().isSurportApi("jinKuoEnterPromotionH5")){
            SsjjFNParams ssjjFNParams = new SsjjFNParams();
            SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "jinKuoEnterPromotionH5", ssjjFNParams, null);
        }
    }
}
