/* Stand-in for the FN platform SDK's signed-in user (stubs/, see README). */
package com.lanvelor.fnsdk.core.entity;

public class SsjjFNUser {
	public String name;
	public String uid;
	public String ext;
}
