/* Stand-in for the FN platform SDK's loaded configuration (stubs/, see README); SsjjFNSDK.init fills it from the settings. */
package com.lanvelor.fnsdk.platform;

public class FNConfig {
	public static String fn_platformId = "";
	public static String fn_platformTag = "";
	public static String fn_gameId = "";
}
