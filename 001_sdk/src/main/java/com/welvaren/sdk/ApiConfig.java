package com.welvaren.sdk;

/**
 * Addresses of the SDK's server. The setting "welvaren.server" (a system property) points them
 * at another server; by default they point at this machine.
 */
public class ApiConfig {
	public static String baseUrl = System.getProperty("welvaren.server", "http://127.0.0.1:8765/");
	public static String apiBaseUrl = baseUrl + "api/";
	public static String gameBaseUrl = baseUrl + "game/";
}
