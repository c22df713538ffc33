package com.welvaren.sdk;

/**
 * The SDK's texts are written in Traditional Chinese and no other table exists, so they are
 * given as written.
 */
public class LocalizedText {

	public static String translate(String text) {
		return text;
	}
}
