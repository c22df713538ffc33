/*
 * Connects Unity to the SDK's location listener and sends each result back through
 * MainActivity.CallUnity. RegistLocationEvent invokes "tenloc_registerLocationListener" with the
 * caller's interval and level. Every callback it gets is flattened into one separator-joined
 * string that starts with the code. UnRegistLocationEvent invokes the matching unregister action
 * and forwards only the result code.
 */
package com.zenrivo.location;

import com.zenrivo.unity.MainActivity;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.unity3d.player.UnityPlayer;

public class LocationManager {

	public static void RegistLocationEvent(String interval,String level){
		final SsjjFNParams params = new SsjjFNParams();
		
		params.add("interval", interval);
		params.add("level", level);
		// The caller cannot set caching: allowCache is always sent as the literal "false".
		params.add("allowCache", "false");
		SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "tenloc_registerLocationListener", params, new SsjjFNListener()
		{
			
			int cnt = 1;
			
			@Override
			public void onCallback(int code, String message, SsjjFNParams params){
				if (code == 0) {
					String nation = params.get("nation");
					String province = params.get("province");
					String city = params.get("city");
					String district = params.get("district");
					String town = params.get("town");
					String village = params.get("village");
					String street = params.get("street");
					String streetNo = params.get("streetNo");
					
					String param_and_param_Separator = MainActivity.GetInstance().GetParamAndParamSeparator();
					
					// On success nine fields are joined in a fixed order: code, nation, province,
					// city, district, town, village, street, streetNo. With separator S the result
					// reads "0SnationSprovince…SstreetNo". A missing field is concatenated as the
					// text "null", so the field count stays at nine.
					String result = code + param_and_param_Separator + nation + param_and_param_Separator + province + param_and_param_Separator + city + param_and_param_Separator + district + param_and_param_Separator + town + param_and_param_Separator  + village + param_and_param_Separator + street + param_and_param_Separator + streetNo;
					MainActivity.GetInstance().CallUnity("OnRegistLocationEvent", result);
				}else{
					String param_and_param_Separator = MainActivity.GetInstance().GetParamAndParamSeparator();
					
					// On failure only two fields are sent, the code and the SDK message, so Unity
					// can tell the cases apart by the leading code.
					String result = code + param_and_param_Separator + message;
					MainActivity.GetInstance().CallUnity("OnRegistLocationEvent", result);
				}
			}
		});
	}
	
	public static void UnRegistLocationEvent(){
		final SsjjFNParams params = new SsjjFNParams();
		
		SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "tenloc_unregisterLocationListener", params, new SsjjFNListener()
		{
			@Override
			public void onCallback(int code, String message, SsjjFNParams params)
			{
				// The int code becomes a string by concatenation with the empty string. No other
				// data from the callback is forwarded.
				MainActivity.GetInstance().CallUnity("OnUnRegistLocationEvent",code+"");
			}
		});
	}
	
	
}
