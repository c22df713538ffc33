/*
 * Static helpers called from the Unity side: they read device and network details, list a class's
 * public methods by reflection, and trigger platform actions such as restart, vibration, media
 * scanning and mail. The methods are independent of one another; only Shake keeps state, the
 * Vibrator cached in _vibrator after its first call. Several take a Context from the caller, while
 * Shake and SendMailTo use UnityPlayer.currentActivity instead.
 */
package com.zenrivo.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Log;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class Util {
	
	//公共Vibrator实例
	public static Vibrator _vibrator = null;
	
	/**
	 * 应用重启
	 * @param context
	 * @param delayTime
	 */
	public static void Reboot(Context context, int delayTime){
		try {     
			// The launch intent is wrapped as a one-shot PendingIntent and scheduled on the RTC
			// clock delayTime milliseconds ahead, so with 2000 it fires two seconds after the
			// process exits; if any step before exit throws, the trace is printed and the app
			// keeps running.
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			
			PendingIntent restartIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
			
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			
			alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + delayTime, restartIntent); // 延迟delayTime毫秒后重启应用
			
			// 结束应用
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * 获取某个类的所有方法名
	 * @param clazz
	 * @return
	 */
	public static List<String> GetClassMethodNames(Class clazz){
		List<String> methodNames = new ArrayList<String>();
		try{
			Method[] declaredMethods = clazz.getDeclaredMethods();
			for(Method method : declaredMethods){
				String methodName = method.getName();
				// The modifier string must equal exactly "public", so a "public static" or "public
				// final" method is left out.
				if(Modifier.toString(method.getModifiers()).equals("public"))
					methodNames.add(methodName);
			}	
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return methodNames;
	}
	
	/**
	 * 获取某个类的所有方法名字和是否有返回值（返回："0"无返回值，"1"有返回值）
	 * @param clazz
	 * @return
	 */
	public static HashMap<String, String> GetClassMethodInfos(Class clazz){
		HashMap<String, String> methodInfos = new HashMap<String, String>();
		try{
			Method[] declaredMethods = clazz.getDeclaredMethods();
			for(Method method : declaredMethods){
				String methodName = method.getName();
				if(!Modifier.toString(method.getModifiers()).equals("public")) continue;
				String returnValue = "0";
				// Names are map keys, so overloads share one entry and the last one iterated
				// decides its flag; void gives "0", any other return type "1".
				if(!method.getGenericReturnType().toString().equals("void")) returnValue = "1";
				methodInfos.put(methodName, returnValue);
			}	
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return methodInfos;
	}
	
	
	
	public static String GetOSVersion(){
		if(Build.VERSION.RELEASE==null) return "";
		return Build.VERSION.RELEASE;
	}
	public static String GetPhoneBrand(){
		if(Build.BRAND==null) return "";
		return Build.BRAND;
	}
	public static String GetPhoneType(){
		if(Build.MODEL==null) return "";
		return Build.MODEL;
	}
	
	public static String GetDeviceId(Context context){
		return "another method";
	}
	/**获取运营商信息*/
	public static String GetOperator(Context context) 
    { 
		String providersName = "中国移动"; 
		TelephonyManager telephonyManager;
		try {
			telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			
			//SIM卡运营商名称
			providersName = telephonyManager.getSimOperatorName();
		} catch (Exception e) {
			// A failure getting the service or the SIM name returns an empty string, not the
			// default set above.
			e.printStackTrace();
			return "";
		}
		try {
			// With no SIM name, the subscriber ID prefix picks one of three names; an ID matching
			// none returns the empty or null SIM name unchanged, and a null ID returns an empty
			// string.
			if (providersName == null || "".equals(providersName)) {
				String subscriberId = telephonyManager.getSubscriberId();
				if (subscriberId == null) return "";
				if (subscriberId.startsWith("46000") || subscriberId.startsWith("46002")) {//移动网络编号
					providersName = "中国移动";
		        } else if (subscriberId.startsWith("46001")) {  
		        	providersName = "中国联通";
		        }else if(subscriberId.startsWith("46003")) {  
		        	providersName = "中国电信";
		        }
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return providersName; 
    } 
	/**网络类型 wifi/mobile*/
	public static String GetNetWorkType(Context context){
		ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);//获取手机所有连接管理对象(包括对wi-fi,net等连接的管理)
		NetworkInfo netInfo = conMan.getActiveNetworkInfo();//获取NetworkInfo对象
		if(netInfo==null) return "";
		return netInfo.getTypeName(); //WIFI 或 mobile
	}
	/**
	 * 获取手机mac地址
	 * */
	public static String GetMacAddress(Context context) {
		
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}

	/**获取手机分辨率*/
	public static String GetResolution(Context context){
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		// Width and height of the default display joined with "*", e.g. 1080 and 1920 give
		// "1080*1920".
		return width+"*"+height;
	}
	/**获取手机总内存,返回格式化后的大小*/
	public static String GetMemory(Context context){	
		long total = 0;
		String path = "/proc/meminfo";
		
		try {
			FileReader fr = new FileReader(path);
			BufferedReader br = new BufferedReader(fr, 8192);
			// The first line of /proc/meminfo holds the total, e.g. "MemTotal: 3882456 kB" splits
			// into three tokens and index 1 is the kB count, which is then scaled to bytes.
			String[] memInfo = br.readLine().split("\\s+");
			total = Integer.parseInt(memInfo[1]);
			total *=  1024; //获得系统总内存大小：RAM  这里直接转换为b
			br.close();
		} catch (IOException e) {
			// 读取失败时按0处理
		}
		// If reading fails, total stays 0 and a formatted zero size is returned.
		return Formatter.formatFileSize(context, total);// 把b 转化为kb mb等
	}
	/**震动效果,用法:public static void Shake(int time), 长度秒 */
	public static void Shake(int time){
		 if(_vibrator==null)
			 _vibrator=(Vibrator) UnityPlayer.currentActivity.getSystemService(Context.VIBRATOR_SERVICE);
		    // The argument is in seconds, so 3 vibrates for 3000 ms; the Vibrator is looked up
		    // once from the current Unity activity and reused.
		    _vibrator.vibrate(1000 * time);
	}
	
	public static void RefreshMediaDir(Context context, String dirPath) {  
	    // Asks the media scanner, by broadcast, to scan the given path.
	    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
	    intent.setData(Uri.fromFile(new File(dirPath)));
	    context.sendBroadcast(intent); 
	} 
	
	public static void SendMailTo(String to,String title,String content){  
	   	  try {  
    	      Intent intent = new Intent(Intent.ACTION_SEND);
    	      // The rfc822 type narrows the chooser to mail-capable apps, and the recipient goes
    	      // in as a one-element array because EXTRA_EMAIL takes a String array; exceptions
    	      // from starting the chooser are logged, not thrown.
    	      intent.setType("message/rfc822");
    	      String[] mailto = {to};
    	      intent.putExtra(Intent.EXTRA_EMAIL, mailto);
    	      intent.putExtra(Intent.EXTRA_SUBJECT, title);  
    	      intent.putExtra(Intent.EXTRA_TEXT, content);  
    	      UnityPlayer.currentActivity.startActivity(Intent.createChooser(intent, "sendto"));
    	    	Log.e("Unity", "SendMailTo:"+to+","+title+","+content);	    	    
    	  } catch (Exception e) {
    	    	Log.e("Unity", "SendMailTo Exception:"+e.getMessage());	 
    	  }
	}  
}
