/* Stand-in for the FN platform SDK's share item factory (stubs/, see README). */
package com.lanvelor.fnsdk.core.share;

public class FNShareFactory {
	public static FNShareItem createLink(String title, String description, String url, String iconUrl) {
		FNShareItem item = new FNShareItem();
		item.type = "link";
		item.title = title;
		item.description = description;
		item.url = url;
		item.iconUrl = iconUrl;
		return item;
	}

	public static FNShareItem createImage(String imagePath) {
		FNShareItem item = new FNShareItem();
		item.type = "image";
		item.imagePath = imagePath;
		return item;
	}

	public static FNShareItem createText(String text) {
		FNShareItem item = new FNShareItem();
		item.type = "text";
		item.text = text;
		return item;
	}
}
