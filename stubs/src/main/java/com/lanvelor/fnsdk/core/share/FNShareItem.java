/* Stand-in for the FN platform SDK's share item (stubs/, see README). */
package com.lanvelor.fnsdk.core.share;

public class FNShareItem {
	public String type;
	public String title;
	public String description;
	public String url;
	public String iconUrl;
	public String imagePath;
	public String text;
	public String shareTo;
	public String uid;
	public String roleId;
	public String roleName;
	public String serverId;
	public String shareScene;
	public String action;
}
