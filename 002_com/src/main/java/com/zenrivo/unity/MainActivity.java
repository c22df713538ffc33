/*
 * Hosts the Unity player and acts as the bridge between the game and native Android services:
 * lifecycle callbacks first forward to GameSDK, then report a numeric event code to Unity through
 * CallUnity. CallUnity joins a function name and its arguments with a configurable separator and
 * sends the result as one string to the "sdkManager" object's "OnSDKCallback" method. Most public
 * methods take string arguments, parse numeric ones where the callee needs numbers, and forward
 * them to GameSDK, Util, LocalNotificationManager or a regional wrapper. Many of these methods
 * return yes/no answers as the strings "1" and "0". onCreate must run before the rest: it builds
 * the method table, starts the SDK, and creates the battery, signal, sensor and input helpers that
 * later methods use. Region-specific calls test hk, kr, en and jp in that order, and only the
 * first match is used.
 */
package com.zenrivo.unity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.zenrivo.en.FNEnWrapper;
import com.zenrivo.hk.FNHkWrapper;
import com.zenrivo.input.InputDialogHelper;
import com.zenrivo.jpn.FNJpWrapper;
import com.zenrivo.kr.FNKrWrapper;
import com.zenrivo.notification.LocalNotificationManager;
import com.zenrivo.sdk.GameSDK;
import com.zenrivo.util.BatteryReceiver;
import com.zenrivo.util.SensorStateListener;
import com.zenrivo.util.SignalStateListener;
import com.zenrivo.util.Util;
import com.zenrivo.util.ZipUtil;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.SsjjFNSpecial;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class MainActivity extends UnityPlayerActivity
{
    /**
     * Set by the constructor, so it refers to the most recently constructed activity.
     */
    private static MainActivity m_instance = null;
    private Context m_context;
    /**
     * Gates the Log helper below; off until SetLogType receives 1.
     */
    private boolean m_isLog = false;
    /**
     * Placed by MergeArgs between a function name and its arguments in every message sent to
     * Unity; SetFuncAndParamSeparator can replace it.
     */
    private String m_funcAndParamSeparator = "&^#";
    /**
     * Stored and exposed through the getter and setter below so both sides can agree on the
     * separator between parameters.
     */
    private String m_paramAndParamSeparator = "$!@";
    /**
     * Filled by InitMethodInfos from Util.GetClassMethodInfos. Keys are checked by IsSurportFunc,
     * and values are returned by GetMethodRetType.
     */
    private HashMap<String, String> m_surportFuncMap = new HashMap<String, String>();
    /**
     * Concatenation of "key#value@" for every entry of the method map; an empty string means it
     * has not been built yet.
     */
    private String m_methodInfoStr = "";

    /**
     * Registered in onCreate and unregistered in onDestroy; GetCurBatteryPercent reads from it.
     */
    private BatteryReceiver m_batteryReceiver;
    private IntentFilter m_batteryIntentFilter;
    /**
     * Switched on in onCreate and onResume and off in onPause; GetCurSignalState reads from it.
     */
    private SignalStateListener m_signalStateListener;
    /**
     * Obtained in onCreate; the accelerometer is attached only when EnableSensor is called.
     */
    private SensorManager m_sensorManager;
    private SensorStateListener m_sensorStateListener;
    private InputDialogHelper m_inputHelper;
    
    
    //用于重启应用的延迟时间(毫秒)
    int _reStartAppTime = 1000;

    /**
     * Event codes sent to Unity under "OnActivity": 0 new intent, 1 start, 2 resume, 3 stop, 4
     * pause, 5 restart, 6 destroy, 7 activity result.
     */
    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	GameSDK.onNewIntent(intent);
        
        CallUnity("OnActivity","0");
        
        // Passes the name of the callback, so the handler can tell a relaunch with a new intent
        // apart from the first creation.
        HandleScheme("onNewIntent");
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    	GameSDK.onActivityResult(requestCode, resultCode, data);
        CallUnity("OnActivity","7");
    }

    // Start Unity
    @Override
    protected void onStart() {
        // Each lifecycle hook calls super first, then GameSDK, then notifies Unity, so the SDK has
        // already seen the transition when the game hears about it.
        super.onStart();
        GameSDK.onStart();
        CallUnity("OnActivity","1");
    }

    // Restart Unity
    @Override
    protected void onRestart() {
        super.onRestart();
        GameSDK.onRestart();
        CallUnity("OnActivity","5");
    }

    // On Resume Unity
    @Override
    protected void onResume() {
        // The signal listener switched off in onPause is enabled again here.
        super.onResume();
        GameSDK.onResume();
        CallUnity("OnActivity","2");
        m_signalStateListener.SetListenState(true);
        
        // Closes any input dialog that was left open when the activity went to the background.
        m_inputHelper.hideEitBoxMessage();
        // Runs the focus-gained handling directly as part of every resume.
        onWindowFocusChanged(true);
    }

    // Pause Unity
    @Override
    protected void onPause()
    {
        super.onPause();
        GameSDK.onPause();
        CallUnity("OnActivity","4");
        // Stops signal listening while paused; onResume turns it back on.
        m_signalStateListener.SetListenState(false);
    }

    // onStop
    @Override
    protected void onStop() {
    	super.onStop();
        GameSDK.onStop();
        CallUnity("OnActivity","3");
    }

    // Destroy Unity
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        GameSDK.onDestroy();
        // Must pair with the registerReceiver call in onCreate.
        unregisterReceiver(m_batteryReceiver);
        CallUnity("OnActivity","6");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        // Permission results go only to GameSDK, which issued the requests in CheckPermissions.
        GameSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        GameSDK.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        GameSDK.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
    	GameSDK.onConfigurationChanged(newConfig);
    }

    /**
     * Order matters: m_context must be set before any helper or Util call uses it, and the helpers
     * must exist before onResume dereferences m_signalStateListener and m_inputHelper.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        m_context = this;
        InitMethodInfos();
        
        GameSDK.InitFNSDK(this);
        
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the last battery
        // state as soon as it is registered.
        m_batteryIntentFilter =  new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        m_batteryReceiver = new BatteryReceiver();
        registerReceiver(m_batteryReceiver, m_batteryIntentFilter);
        
        m_signalStateListener = new SignalStateListener();
        m_signalStateListener.SetListenState(true);
            
        m_sensorStateListener = new SensorStateListener();
        m_sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
        
        m_inputHelper = new InputDialogHelper();
        // The input dialog handler is started here with this activity; ShowEditBox, HideEditBox
        // and SetInputEditorText rely on it.
        m_inputHelper.StartInputDialogHandler(this);
        
        HandleScheme("onCreate");
    }
    
    
	// Main singleton
	public static MainActivity GetInstance()
	{
		// Because the constructor stores this, once Android has created the activity this returns
		// that object. Callers that need the context or helpers should use it only after onCreate
		// has run.
		if( m_instance == null )
		{
			m_instance = new MainActivity();
		}

		return m_instance;
	}

	public MainActivity()
	{
		// If the activity is recreated, the new instance replaces the old one here.
		m_instance = this;
	}
	
	public Context GetContext()
	{
	    return m_context;
	}
	
	public void KillSelf()
	{
	    // Ends the process at once; no further lifecycle callbacks or SDK cleanup run.
	    android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	// Log
	public void Log(String str)
	{
		// Writes at error level under the tag "Unity", so the messages stay visible with
		// error-only log filters.
		if( m_isLog )
		{
			Log.e("Unity", str);
		}
	}

	public String MergeArgs( String funcName, String args )
	{
	    // Example with the default separator: ("OnActivity", "2") gives "OnActivity&^#2", while
	    // ("OnActivity", "") or a null args gives just "OnActivity".
	    if( args == null || args.isEmpty() )
	    {
	        return funcName;
	    }
	    else
	    {
	        return funcName + m_funcAndParamSeparator + args;
	    }
	}
	
    public void CallUnity(String funcName, String args)
    {
        //显示调用参数
        String mergeArgs = MergeArgs( funcName, args );
        Log("@@@@android callunity funcName" + funcName + "," + mergeArgs);
        // UnitySendMessage carries a single string, which is why the name and arguments are merged
        // first.
        UnityPlayer.UnitySendMessage("sdkManager", "OnSDKCallback", mergeArgs);
    }
    
    public void HandleScheme(String from) {
    }
    
    public void SetFuncAndParamSeparator( String separator )
    {
        // Takes effect for every later CallUnity message.
        m_funcAndParamSeparator = separator;
    }
	
    public void SetParamAndParamSeparator( String separator )
    {
        m_paramAndParamSeparator = separator;
    }
    
    public String GetFuncAndParamSeparator()
    {
        return m_funcAndParamSeparator;
    }
    public String GetParamAndParamSeparator()
    {
        return m_paramAndParamSeparator;
    }
    
    public void InitMethodInfos()
    {
        // The guard stops a second call from appending duplicate segments. If the map comes back
        // empty, the string stays empty and the map is rebuilt on the next call.
        if( m_methodInfoStr.equals("") )
        {
            // Reflects over the runtime class, and the result replaces the map created at field
            // initialisation.
            m_surportFuncMap = Util.GetClassMethodInfos( getClass() );
            Iterator<Map.Entry<String, String>> iter = m_surportFuncMap.entrySet().iterator();
            while (iter.hasNext())
            {
                Map.Entry<String, String> entry = iter.next();
                String key = entry.getKey();
                String val = entry.getValue();
                // An entry with key "Login" and value v adds "Login#v@". HashMap iteration order
                // is unspecified, so segment order is not fixed.
                String methodStr = key + "#" + val + "@";
                m_methodInfoStr = m_methodInfoStr + methodStr;
            }
        }
    }
    
    //======================================================================================================
    public String IsSurportFNFunc(String method)
    {
        // Asks the SDK core singleton whether the named function exists and turns the boolean into
        // "1" or "0".
        if( SsjjFNSDK.getInstance().isSurportFunc(method) )
            return "1";
        else
            return "0";
    }
    
    public String IsSurportFNSPFunc(String method)
    {
        if( SsjjFNSpecial.getInstance().isSurportApi(method) )
            return "1";
        else
            return "0";
    }

    public String IsSurportFunc(String method)
    {
        // Only names collected by InitMethodInfos count, so before onCreate every query returns
        // "0".
        if( m_surportFuncMap.containsKey(method) )
            return "1";
        else
            return "0";
    }
    
    public String GetMethodRetType( String method )
    {
        // "-1" marks a name missing from the method table.
        if( m_surportFuncMap.containsKey(method) )
            return m_surportFuncMap.get( method );
        else
            return "-1";
    }
    
    public String GetMethodInfoStr()
    {
        return m_methodInfoStr;
    }
    
    //获取分渠道标识
    public String GetFNPid()
    {
        // These channel, game and device getters return GameSDK's strings unchanged.
        return GameSDK.GetFNPid();
    }
    
    public String GetRawFNPid()
    {
        return GameSDK.GetRawFNPid(); // GetRawFNPid 方法是用于获取未经处理的渠道标识
    }

    public String GetFNPTag()
    {
        return GameSDK.GetFNPTag();
    }

    public String GetRawFNPTag()
    {
        return GameSDK.GetRawFNPTag(); // GetRawFNPTag 方法是用于获取未经处理的 FNPTag
    }

    //获取SY分配的渠道号
    public String GetSYChannel()
    {
        return GameSDK.GetSYChannel();
    }
    
    //获取FN分配的渠道号
    public String GetFNChannel()
    {
        return GameSDK.GetFNChannel();
    }
    
    //后台分配的游戏编号
    public  String GetCid()
    {
        return GameSDK.GetCid();
    }
    
    // 获取设备id
    public String GetDeviceId()
    {
        return GameSDK.GetDeviceId();
    }
    
    // 获取设备名
    public String GetDeviceName()
    {
        return GameSDK.GetDeviceName();
    }

    // 获取设备类型
    public String GetDeviceType()
    {
        return GameSDK.GetDeviceType();
    }
    
    // 获取fn用户id
    public String GetFNGid()
    {
        return GameSDK.GetFNGid();
    }
    
    public void CheckUpdate()
    {
        GameSDK.CheckUpdate();
    }

    public void LogLoginFinish(String uid)
    {
        GameSDK.LogLoginFinish(uid);
    }
    
    public void LogSelectServer(String roleLevel, String userName, String serverId)
    {
        GameSDK.LogSelectServer(roleLevel, userName, serverId);
    }
    
    public void LogCreateRole(String roleId, String roleName, String serverId, String serverName)
    {
        GameSDK.LogCreateRole(roleId, roleName, serverId, serverName );
    }
    
    public void LogEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName)
    {
        GameSDK.LogEnterGame(roleId, roleName, roleLevel, serverId, serverName );
    }
    
    public void LogRoleLevel(String roleLevel, String serverId)
    {
        GameSDK.LogRoleLevel(roleLevel, serverId );
    }
    
    public void LogFinishMainTask(String taskId)
    {
        GameSDK.LogFinishMainTask(taskId);
    }

    public void Login()
    {
        GameSDK.Login();
    }

    //获取是否支持切换账号(0：否 1：是)
    public String IsSupportSwitchUser()
    {
        // Converted to "1" or "0" because results returned to the game are strings.
        if( GameSDK.IsSupportSwitchUser() )
        {
            return "1";
        }
        else
        {
            return "0";
        }
    }
    
    public void SwitchUser()
    {
        GameSDK.SwitchUser();
    }

    public void Logout()
    {
        GameSDK.Logout();
    }
    
    public void Pay(String productName, String productDesc, String price, String productCount, String rate, String productId,
                    String coinName, String serverId, String roleName, String roleId,
                    String level, String extra)
    {
        // Every payment field is forwarded as a string, unparsed; GameSDK receives the values
        // exactly as the game sent them.
        GameSDK.Pay(productName, productDesc, price, productCount, rate, productId,
             coinName, serverId, roleName, roleId,
             level, extra);
    }
    
    //显示退出确认框
    public void ShowExitDialog()
    {
        GameSDK.ShowExitDialog();
    }
    
    public void ReleaseSDK()
    {
        // RestartApp and RestartAppByTime call this before scheduling the reboot.
        GameSDK.ReleaseSDK();
    }
    
    
    //======================================================================================================
    public void AdjustFNUid( String fnUid )
    {
        GameSDK.AdjustFNUid( fnUid );
    }
    
    //fnsdk初始化是否完成
    public String IsFNSDKInitDone()
    {
        // GameSDK.InitFNSDK is called in onCreate, and this reports "0" until the SDK says
        // initialisation is finished.
        if( GameSDK.IsFNSDKInitDone() )
            return "1";
        else
            return "0";
    }
    
    
    // fn相关功能
    public void ShowFloatBar()
    {
        GameSDK.ShowFloatBar();
    }

    public void HideFloatBar()
    {
        GameSDK.HideFloatBar();
    }


    public void ShowBBS()
    {
        GameSDK.ShowBBS();
    }

    public void ShowGameCenter()
    {
        GameSDK.ShowGameCenter();
    }
    
    public void ShowUserCenter()
    {
        GameSDK.ShowUserCenter();
    }
    
    
    //语音相关
    //百度语音转文字
    public String IsBaiduVoiceCanUse()
    {
        // Voice-to-text availability is the SDK core's support flag for the fixed name
        // "baiduSpeechToText".
        return IsSurportFNFunc("baiduSpeechToText");
    }
    
    public void BeginSpeak( String path )
    {
        GameSDK.BeginSpeak( path );
    }
    
    public void EndSpeak()
    {
        GameSDK.EndSpeak();
    }
    
    public void CancelSpeak()
    {
        GameSDK.CancelSpeak();
    }
    
    public void PlayVoice( String url)
    {
        GameSDK.PlayVoice( url );
    }
    
    public void StopVoice()
    {
        GameSDK.StopVoice();
    }
    
    public void SetVoiceFix( String fixStr )
    {
        GameSDK.SetVoiceFix( fixStr );
    }
    
    //获取配置在manifest文件中的值
    public String GetApplicationMetaDataByName(String name)
    {
        // Starts as "" so that any failure below, such as a null metaData bundle, returns an empty
        // string.
        String metaValue = "";
        try
        {
            ApplicationInfo applicationInfo =
                    getPackageManager().getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;        
            // String concatenation formats the value with String.valueOf. A missing key gives the
            // text "null", and an integer meta-data value 5 gives "5".
            metaValue += bundle.get(name);
        }
        catch (Exception e)
        {            
            // Appears only when logging is enabled through SetLogType.
            Log("can not found meta-data by name:" + name);
        }
        return metaValue;
    }
    
    //获取设备标识
    public String GetDeviceIdEx()
    {
        // Reads the device id through Util with this activity's context, separate from
        // GameSDK.GetDeviceId.
        return Util.GetDeviceId(m_context);
    }
    
    //获取系统版本号 
    public String GetOSVersion()
    {
        return Util.GetOSVersion();
    }
    
    public String GetPhoneBrand()
    {
        return Util.GetPhoneBrand();
    }
    
    //获取手机型号
    public String GetPhoneType()
    {
        return Util.GetPhoneType();
    }
    
    //获取运营商
    public String GetOperator()
    {
        return Util.GetOperator(m_context);
    }
    
    //获取网络类型
    public String GetNetWorkType()
    {
        return Util.GetNetWorkType(m_context);
    }
    
    //获取WIFI的MAC地址
    public String GetMacAddress()
    {
        return Util.GetMacAddress(m_context);
    }
    
    //获取设备分辨率
    public String GetResolution()
    {
        return Util.GetResolution(m_context);
    }
    
    //获取系统内存信息
    public String GetMemory()
    {
        return Util.GetMemory(m_context);
    }
    
    //重启应用
    public void RestartApp()
    {
        // The SDK is released on the calling thread first, and then the reboot with a fixed 1000
        // delay is posted to the UI thread. This path does not change _reStartAppTime.
        ReleaseSDK();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.Reboot(m_context, 1000);                
            }
        });
    }
    
    
    //按时间重启应用
    public void RestartAppByTime( String secStr )
    {
        // Non-numeric text throws NumberFormatException here, before ReleaseSDK, so nothing is
        // released or scheduled. The parsed number goes to Util.Reboot unchanged, without unit
        // conversion.
        _reStartAppTime = Integer.parseInt(secStr);
        ReleaseSDK();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.Reboot(m_context, _reStartAppTime);
            }
        });
    }
    
    //设置日志输出类型
    public void SetLogType( String output )
    {
        // Only the value 1 enables logging: "1" or "01" turn it on, "0" or "2" turn it off, and
        // non-numeric text throws and leaves the flag as it was.
        m_isLog = (Integer.parseInt(output) == 1);
    }
    
    //获取当前电量百分比
    public void GetCurBatteryPercent()
    {
        // The answer is not returned; it is sent to Unity as an "OnBatteryChange" message carrying
        // the receiver's current value.
        CallUnity("OnBatteryChange", m_batteryReceiver.GetCurBatteryPercent());
    }
    
    //获取当前信号状态
    public void GetCurSignalState()
    {
        // Sent to Unity as an "OnSignalChange" message instead of being returned.
        CallUnity("OnSignalChange", m_signalStateListener.GetCurSignalState());
    }
    
    //判断是否有刘海屏
    public String HasCutout()
    {
        // Notch presence and status bar height come from GameSDK as strings.
        return GameSDK.HasCutout();
    }
    
    public  String GetStatusBarHeight()
    {
        return GameSDK.GetStatusBarHeight();
    }
    
    //复制字符串到剪切板
    public void CopyTextToClipBoard( final String text )
    {
        // Clipboard work is posted to the UI thread; if the service lookup returns null, the copy
        // is skipped.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboard =
                        (ClipboardManager) m_context.getSystemService( Context.CLIPBOARD_SERVICE );
                ClipData clip = ClipData.newPlainText( "Copied Text", text );       
                if( clipboard != null )
                    clipboard.setPrimaryClip( clip );
            }
        });
    }
    
    //注册地理位置获取事件回调
    public void RegistLocationEvent( String interval, String level )
    {
        // interval and level are passed through as strings; GameSDK interprets them.
        GameSDK.RegistLocationEvent( interval, level );
    }
    
    //删除地理位置获取事件回调
    public void UnRegistLocationEvent()
    {
        GameSDK.UnRegistLocationEvent();
    }
 
    //拉起输入框
    public void ShowEditBox( final String content, final String strMaxLength,final String strX,
            final String strY,final String strSize,final String strWidth,
            final String strHeight )
    {
        // All geometry arguments stay strings and are interpreted by InputDialogHelper. The null
        // check skips the call if the helper was never created.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if( m_inputHelper != null )
                    m_inputHelper.showInputDialog(content,strMaxLength,strX,strY,strSize,strWidth,strHeight);
            }
        });
    }
    
    //隐藏输入框
    public void HideEditBox()
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if( m_inputHelper != null )
                    m_inputHelper.hideEitBoxMessage();
            }
        });
    }
    //设置当前的编辑文案
    public void SetInputEditorText( final String content )
    {
        // Replaces the text of the open input dialog on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if( m_inputHelper != null )
                    m_inputHelper.SetInputEditorText(content);
            }
        });
    }
    
    public  void EnableSensor()
    {
        // Listens to the default accelerometer at the normal delay rate; m_sensorManager is set in
        // onCreate, so this must come after it.
        m_sensorManager.registerListener( m_sensorStateListener, 
                                          m_sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                                          SensorManager.SENSOR_DELAY_NORMAL );
    }

    public void UnableSensor()
    {
        // Unregistering by listener alone removes it from every sensor it was registered for.
        m_sensorManager.unregisterListener(m_sensorStateListener);
    }
    
    //发送本地通知
    public void SendNotification( String identifier,String title,String delay,String launch_image_name,
                                   String alert_action, String alert_body, String application_icon_badge_number, 
                                   String fire_date, String repeat_interval, String sound_name ,String identifier_key,
                                   String has_action)
    {
        // Each numeric string is parsed before scheduling. delay is parsed as a long, and
        // identifier, badge number, fire_date, repeat_interval and has_action as ints. Any
        // unparseable field throws, and nothing is scheduled.
        LocalNotificationManager.SetNotification( Integer.parseInt(identifier),
                                                  title, 
                                                  Long.parseLong(delay),
                                                  launch_image_name, 
                                                  alert_action, 
                                                  alert_body,
                                                  Integer.parseInt(application_icon_badge_number), 
                                                  Integer.parseInt(fire_date),
                                                  Integer.parseInt(repeat_interval), 
                                                  sound_name,
                                                  identifier_key,
                                                  Integer.parseInt(has_action) );
    }
    
    public void SetRepeatingNotification( String identifier,String title,String delay,String launch_image_name, 
                                          String alert_action, String alert_body, String repeat_interval,
                                          String interval_sec, String repeat_count, String application_icon_badge_number, 
                                          String sound_name, String identifier_key, String has_action)
    {
        // Here repeat_interval is parsed as a long, while SendNotification parses it as an int.
        LocalNotificationManager.SetRepeatingNotification( Integer.parseInt(identifier),
                                                           title, Long.parseLong(delay),
                                                           launch_image_name, alert_action,
                                                           alert_body, Long.parseLong(repeat_interval),
                                                           Integer.parseInt(interval_sec),
                                                           Integer.parseInt(repeat_count),
                                                           Integer.parseInt(application_icon_badge_number),
                                                           sound_name, identifier_key,Integer.parseInt(has_action) );
    }
    
    public void CancelNotification( String identifier )
    {
        // Cancels by the integer identifier that was used when the notification was set.
        LocalNotificationManager.CancelNotification( Integer.parseInt(identifier) );
    }
    
    public void SetAlarm( String identifier, String hour, String launch_image_name,
                          String alertAction, String alertbody )
    {
        // identifier and hour are parsed as ints; the remaining text goes through unchanged.
        LocalNotificationManager.SetAlarm( Integer.parseInt( identifier), Integer.parseInt( hour ), launch_image_name,
                alertAction, alertbody );
    }
    
    public void SetAlarmCycle( String identifier, String hour, String cycle,String launch_image_name,
            String alertAction, String alertbody )
    {
        // cycle is parsed as an int alongside identifier and hour.
        LocalNotificationManager.SetAlarmCycle( Integer.parseInt( identifier ), Integer.parseInt( hour ), Integer.parseInt( cycle ),
                launch_image_name, alertAction, alertbody );
    }
    
    public void CancelAlarm( String identifier )
    {
        LocalNotificationManager.CancelAlarm( Integer.parseInt( identifier ) );
    }
    
    
    public void LogPayFinish( String productName , String productDesc , String price ,String productCount,String rate,
            String productId,String coinName,String serverId ,String roleName ,String roleId ,String level,
            String callbackInfo,String orderId)
    {
        // All purchase and order fields pass through as strings, like Pay.
        GameSDK.LogPayFinish( productName , productDesc , price , productCount, rate,productId, coinName,
                serverId ,roleName,roleId,level,callbackInfo,orderId);
    }
    
    public void ShowProtoWebView(String webType, String fullScreen, String webUrl)
    {
    	GameSDK.ShowProtoWebView(webType,fullScreen,webUrl);
    }

    public void ShowActivityWebView(String webType, String webUrl, String orientation)
    {
    	GameSDK.ShowActivityWebView(webType,webUrl,orientation);
    }
    
    public void Shake(String duration){

        // duration is parsed as an int before Util.Shake, so non-numeric text throws here.
        Util.Shake(Integer.parseInt(duration));
    }

    public void CheckPermissions(String title, String msg, String btnCancelTxt, String btnOkTxt , String needPermissions){

        // needPermissions arrives as one string whose format is for GameSDK to interpret; the
        // results come back through onRequestPermissionsResult.
        GameSDK.CheckPermissions(title,msg,btnCancelTxt,btnOkTxt,needPermissions);
    }

    public void SetOauthData(String jsonStr){

        GameSDK.SetOauthData(jsonStr);
    }

    public void UploadImage(String imagePath, String imageType){

        GameSDK.UploadImage(imagePath,imageType);
    }

    public void CheckImage(String imageUrl){

        GameSDK.CheckImage(imageUrl);
    }

    public void ReportIllegalImage(String uid, String imageUrl, String reportType, String reportMsg){

        GameSDK.ReportIllegalImage(uid,imageUrl,reportType,reportMsg);
    }

    public void PickImageFromCamera(){

        GameSDK.PickImageFromCamera();
    }

    public void PickImageFromLocal(){

        GameSDK.PickImageFromLocal();
    }

    public void PickImageFromCrop(String inputPath, String outputPath, String aspectW, String aspectH, String outputW, String outputH){

        GameSDK.PickImageFromCrop(inputPath, outputPath, aspectW, aspectH, outputW, outputH);
    }

    public void SetAntiAddictionListener(String isUseSDKTipDialog, String isUseSDKLogout){

        // Both flags stay strings; GameSDK reads them.
        GameSDK.SetAntiAddictionListener(isUseSDKTipDialog, isUseSDKLogout);
    }

    public void SetGameUserInfo(String vipLevel){

        GameSDK.SetGameUserInfo(vipLevel);
    }

    public void PerformFeature(){

        GameSDK.PerformFeature();
    }
    
    public String GetCurrentLanguage() {
    	// Returns only the language part of the default locale, such as "en" or "ko", without the
    	// country.
    	return Locale.getDefault().getLanguage();
    }
    // 获取OBB 文件路径
    public String GetObbFilePath() {
        // Defaults are kept when a lookup fails. If getPackageInfo throws, versionCode stays 0
        // while the storage path and package name are still filled.
        String storagePath = "";
        long versionCode = 0;
        String packageName = "";
        try {
            packageName = getPackageName();
            storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();

            PackageInfo pi = getPackageManager().getPackageInfo(packageName, 0);
            // API 28 added getLongVersionCode; older releases only have the int versionCode field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode  = pi.getLongVersionCode();
            } else {
                versionCode = pi.versionCode;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Package "com.zenrivo.unity" with version 12 gives <external
        // storage>/Android/obb/com.zenrivo.unity/main.12.com.zenrivo.unity.obb.
        String obb = storagePath + "/Android/obb/" + packageName + File.separator +"main." + versionCode +"." + packageName + ".obb";
        return obb;
    }
    //解压Obb资源包
    public void UnZipObb(String file, String outFolder, String state){
        File obbFile = new File(file);
        // A missing file is reported on standard output and the method returns without unzipping.
        if (!obbFile.exists()){
            System.out.println("@@@obbFile not exists " + file);
            return ;
        }
        System.out.println("@@@begin unzip obb");
        // Only "0" selects ZipUtil.UnZip; any other value, including "1", goes to
        // ZipUtil.UnZipThread. state must not be null.
        if (state.equals("0")) {
            ZipUtil.UnZip(file, outFolder);
        } else {
            ZipUtil.UnZipThread(file, outFolder);
        }
        System.out.println("@@@end unzip obb");
    }
    //删除文件资源
    public void DeleteFile(String path){
        File file = new File(path);
        // Only regular files are removed; directories and missing paths are left alone, and the
        // delete result is not checked.
        if(file.isFile() && file.exists()){
            file.delete();
        }
    }
    //获取实名信息
    public void GetRealNameInfo(){
        GameSDK.GetRealNameInfo();
    }

    public void VivoCheckIsFromVivoGame(){
        GameSDK.VivoCheckIsFromVivoGame();
    }

    public void VivoGoToVivoGameCenter(){
        GameSDK.VivoGoToVivoGameCenter();
    }

    public void Set4399RealNameListener(){
        GameSDK.Set4399RealNameListener();

    }
    
    public void RefreshMediaDir(String filePath){
    	// The path is logged only when logging is enabled, then Util refreshes the media entry
    	// with the activity context.
    	Log("@@@android call RefreshMediaDir" + filePath);
    	Util.RefreshMediaDir(m_context,filePath);
    }

    public void Reconnection(){
    	GameSDK.Reconnection();

    }
    
    public void SendMailTo(String email,String title,String body ){
        Util.SendMailTo(email,title,body);

    }

    //====================================================================================
    //分屏相关
    public void SetCallBackScreenChangedListener(){
        // The screen-change listener and the window, PC-mode, foldable and windowing-mode queries
        // below all return or act through GameSDK directly.
        GameSDK.SetCallBackScreenChangedListener();
    }

    public String GetWindowSize(){
        return GameSDK.GetWindowSize();
    }

    public  String IsPcMode(){
    	return GameSDK.IsPcMode();
    }
    
    public String IsFoldable(){
        return GameSDK.IsFoldable();
    }

    public String GetWindowingMode(){
        return GameSDK.GetWindowingMode();
    }

 //==================================================================================================
    //jktjinkuo
    
    public void JinKuoEnterPromotionH5(){
    	GameSDK.JinKuoEnterPromotionH5();
    }
 //==================================================================================================
    //一些特定区域的需要的接口，方便调用
    public boolean IsHwTargetBy( String region){
        
        // Region codes are matched exactly and case-sensitively against "hk", "kr", "en" and "jp".
        // Any other code returns false, and a null region throws. Each wrapper's IsTarget decides
        // whether this build belongs to that region.
        if(region.equals("hk")){
            if(FNHkWrapper.IsTarget()){
                return true;
            }
        }else if(region.equals("kr")){
            if(FNKrWrapper.IsTarget()){
                return true;
            }
        }else if(region.equals("en")){
            if(FNEnWrapper.IsTarget()){
                return true;
            }
        }else if(region.equals("jp")){
            if(FNJpWrapper.IsTarget()){
                return true;
            }
        }
        return false;
    }

    public String IsHwTarget( String region){
        // String form of IsHwTargetBy for callers that need "1" or "0".
        if(IsHwTargetBy( region)) {
            return "1";
        }
        return "0";
    }

    public boolean IsHk(){
        return IsHwTargetBy("hk");
    }

    public boolean IsKr(){
        return IsHwTargetBy("kr");
    }

    public boolean IsEn(){
        return IsHwTargetBy("en");
    }

    public boolean IsJp(){
        return IsHwTargetBy("jp");
    }
    //==================================================================================================
    //通用事件上报
    public void LogGameEvent( String eventType,String value )
    {
        // General event reporting goes to GameSDK in every region, unlike the region-dispatched
        // methods below.
        GameSDK.LogGameEvent(eventType, value);
    }

    //每次登陆选择服务器后的登陆预处理
    public void LoginServerLog( String serverIdStr){
        // Checks run in the order hk, kr, en, jp, so only the first matching wrapper gets the
        // call. The log line is written whether or not any region matched.
        if( IsHk()){
            FNHkWrapper.LoginServerLog( serverIdStr);
        }else if(IsKr()){
            FNKrWrapper.LoginServerLog( serverIdStr);
        }else if(IsEn()){
            FNEnWrapper.LoginServerLog( serverIdStr);
        }else if(IsJp()){
            FNJpWrapper.LoginServerLog( serverIdStr);
        }
        Log("android call LoginServerLog serverId"+serverIdStr);
    }
    //新手向导步骤
    public void LogFinishGuide( String stepStr){
        // Only hk, kr and en have a branch here; in any other region the step is not reported.
        if( IsHk()){
            FNHkWrapper.LogFinishGuide( stepStr);
        }else if(IsKr()){
            FNKrWrapper.LogFinishGuide( stepStr);
        }else if(IsEn()){
            FNEnWrapper.LogFinishGuide( stepStr);
        }
    }
    //充值成功的统计上报
    public void LogPaySuccess( String moneyStr, String orderIdStr){
        if( IsHk()){
            // The hk wrapper receives only the amount, while the kr, en and jp wrappers also get
            // the order id.
            FNHkWrapper.LogPaySuccess( moneyStr);
        }else if(IsKr()){
            FNKrWrapper.LogPaySuccess( moneyStr,orderIdStr);
        }else if(IsEn()){
            FNEnWrapper.LogPaySuccess( moneyStr,orderIdStr);
        }else if(IsJp()){
            FNJpWrapper.LogPaySuccess( moneyStr,orderIdStr);
        }
        Log("android call LogPaySuccess moneyNum"+moneyStr+",orderId"+orderIdStr);
    }
    
  //游戏登陆前载入开始
    public void LogLoadStartBeforeLogin(){
        // Pre-login load events are reported only for hk.
        if( IsHk()){
            FNHkWrapper.LogLoadStartBeforeLogin();
        }
    }
    //游戏登陆前载入完成
    public void LogLoadFinishBeforeLogin(){
        if( IsHk()){
            FNHkWrapper.LogLoadFinishBeforeLogin();
        }
    }
    //游戏角色登陆
    public void LogRoleLogin( String roleNameStr, String roleIdStr){
        // Same hk, kr, en, jp priority as LoginServerLog, with an unconditional log line after it.
        if( IsHk()){
            FNHkWrapper.LogRoleLogin( roleNameStr,roleIdStr);
        }else if(IsKr()){
            FNKrWrapper.LogRoleLogin( roleNameStr,roleIdStr);
        }else if(IsEn()){
            FNEnWrapper.LogRoleLogin( roleNameStr,roleIdStr);
        }else if(IsJp()){
            FNJpWrapper.LogRoleLogin( roleNameStr,roleIdStr);
        }
        Log("android call LogRoleLogin roleName"+roleNameStr+",roleId"+roleIdStr);
    }
    //统计点击进入游戏
    public void LogClickEnterGame(){
        // Reported only for hk and jp.
        if( IsHk()){
            FNHkWrapper.LogClickEnterGame();
        }else if(IsJp()){
            FNJpWrapper.LogClickEnterGame();
        }
    }
    //游戏玩家结婚
    public void LogMarry(){
        if( IsHk()){
            FNHkWrapper.LogMarry();
        }
    }
    //玩家加入帮派
    public void LogJoinGangs(){
        if( IsHk()){
            FNHkWrapper.LogJoinGangs();
        }
    }
    //游戏玩家发送世界广播
    public void LogSpeakWorld(){
        if( IsHk()){
            FNHkWrapper.LogSpeakWorld();
        }
    }
    //单平台 自定义事件上报
    public void LogEventLog( String eventName ){
        // The kr and en wrappers name this call EventLog, while hk and jp use LogEventLog.
        if( IsHk()){
            FNHkWrapper.LogEventLog( eventName);
        }else if(IsKr()){
            FNKrWrapper.EventLog(eventName);
        }else if(IsEn()){
            FNEnWrapper.EventLog(eventName);
        }else if(IsJp()){
            FNJpWrapper.LogEventLog(eventName);
        }
    }
  //封装的类似F家的自定义
    public void EventAFLog( String eventName ){
        // The hk branch takes no action, and because it is tested first, a build that matches hk
        // never reaches the kr or en calls.
        if( IsHk()){
        }else if(IsKr()){
            FNKrWrapper.EventAFLog(eventName);
        }else if(IsEn()){
            FNEnWrapper.EventAFLog(eventName);
        }
    }
    //封装的类似F家的自定义
    public void EventFBLog( String eventName ){
        // Same dispatch as EventAFLog: hk does nothing, and only kr and en forward the event.
        if( IsHk()){
        }else if(IsKr()){
            FNKrWrapper.EventFBLog(eventName);
        }else if(IsEn()){
            FNEnWrapper.EventFBLog(eventName);
        }
    }


    public void EventFirebaseLog(String eventName,String money,String orderId ){
        // Only the kr wrapper receives Firebase events with amount and order id.
        if(IsKr()){
            FNKrWrapper.EventFirebaseLog( eventName, money, orderId);
        }
    }

    //游戏内展示活动
    public void ShowEventPage(){
        // The event page, the full banner, the language query and Facebook invites below act only
        // for kr.
        if(IsKr()){
            FNKrWrapper.ShowEventPage();
        }
    }

    public void ShowActivityFullBanner(){
        if(IsKr()){
            FNKrWrapper.ShowActivityFullBanner();
        }
    }

    /**
     * Returns nothing to the caller.
     */
    public void GetLanguage() {
        if(IsKr()){
            FNKrWrapper.GetLanguage();
        }
    }

    public void FacebookAppInvites(String roleId,String serverId) {//邀请好友奖励
        if(IsKr()){
            FNKrWrapper.FacebookAppInvites( roleId, serverId) ;
        }
    }

    //游客账号绑定
    public void BindTempAccount(){
        // The kr branch is empty, so a kr build does nothing, and jp is reached only when none of
        // the others match.
        if( IsHk()){
            FNHkWrapper.BindTempAccount();
        }else if(IsKr()){
        }else if(IsEn()){
            FNEnWrapper.BindTempAccount();
        }else if(IsJp()){
            FNJpWrapper.BindTempAccount();
        }
    }

    /**
     * kr uses its wrapper's ChangeLanguage; there is no jp branch.
     */
    public void SelectLanguage(String lan){
        if( IsHk()){
            FNHkWrapper.SelectLanguage( lan);
        }
        else if( IsKr()){
            FNKrWrapper.ChangeLanguage(lan);
        }
        else if(IsEn()){
            FNEnWrapper.SelectLanguage( lan);
        }
    }
    //点赞
    public void FbLike(){
        // Only hk acts; every other branch is empty.
        if( IsHk()){
            FNHkWrapper.FbLike();
        }else if(IsKr()){

        }else if(IsEn()){

        }else {

        }
    }

    public void OpenCustomerServices(String serverId,String roleId){
    	 // kr opens its CustomDialog without the server or role id, the en branch does nothing,
    	 // and hk and jp receive both ids.
    	 if( IsHk()){
             FNHkWrapper.OpenCustomerServices( serverId, roleId) ;
         }else if(IsKr()){
        	 FNKrWrapper.CustomDialog();
         }else if(IsEn()){

         }
    	 else if(IsJp()){
             FNJpWrapper.OpenCustomerServices(serverId, roleId ) ;
    	 }
    }

    //带参数分享
    public void ShowShareDialog(String roleId,String serverId) {
        // Only hk and jp show a share dialog; kr and en do nothing.
        if( IsHk()){
            FNHkWrapper.ShowShareDialog( roleId, serverId) ;
        }else if(IsKr()){

        }else if(IsEn()){

        }
        else if(IsJp()){
            FNJpWrapper.ShowShareDialog( roleId, serverId) ;
        }
    }

    //带参数好评
    public void ShowLikeDialog(String roleId,String serverId) {
        // Only hk and jp show a like dialog; kr and en do nothing.
        if( IsHk()){
            FNHkWrapper.ShowLikeDialog( roleId, serverId) ;
        }else if(IsKr()){

        }else if(IsEn()){

        }
        else if(IsJp()){
            FNJpWrapper.ShowLikeDialog( roleId, serverId) ;
        }
    }
    //分享和点赞
    public void FacebookShareAndLike(String roleId,String serverId){
        // Combined share and like is available only for en.
        if(IsEn()){
            FNEnWrapper.FacebookShareAndLike(roleId,serverId);
        }
    }
    //商店好评引导
    public void StorePraiseGuide(){
        // All four regions have a handler, and the hk, kr, en, jp priority still decides which one
        // runs.
        if( IsHk()){
            FNHkWrapper.StorePraiseGuide();
        }else if(IsKr()){
            FNKrWrapper.StorePraiseGuide();
        }else if(IsEn()){
            FNEnWrapper.StorePraiseGuide();
        }
        else if(IsJp()){
            FNJpWrapper.StorePraiseGuide();
        }
    }

    //----------------------------CAFE START--------------------------------------------------------------------------

    public void CafeShowCafePage(){
        // Every Cafe method in this block acts only for kr and is a no-op in other regions; string
        // arguments are passed through unchanged.
        if( IsKr() ){
            FNKrWrapper.CafeShowCafePage();
        }
    }

    public void CafeStartHome(){
        if( IsKr() ){
            FNKrWrapper.CafeStartHome();
        }
    }

    public void CafeSetTransparentable( String transparent ){
        if( IsKr() ){
            FNKrWrapper.CafeSetTransparentable( transparent );
        }
    }

    public void CafeShowWidgetWhenUnloadSdk( String btn ){
        if( IsKr() ){
            FNKrWrapper.CafeShowWidgetWhenUnloadSdk( btn );
        }
    }

    public void CafeSetUseVideoRecord( String useVideo ){
        if( IsKr() ){
            FNKrWrapper.CafeSetUseVideoRecord( useVideo );
        }
    }

    public void CafeSetOnWidgetScreenshotClickListener( ){
        if( IsKr() ){
            FNKrWrapper.CafeSetOnWidgetScreenshotClickListener();
        }
    }

    public void CafeStartImageWrite( String path ){
        if( IsKr() ){
            FNKrWrapper.CafeStartImageWrite( path );
        }
    }

    public void CafeSetOnRecordFinishListener(  ){
        if( IsKr() ){
            FNKrWrapper.CafeSetOnRecordFinishListener();
        }
    }

    //----------------------------CAFE END--------------------------------------------------------------------------
}
