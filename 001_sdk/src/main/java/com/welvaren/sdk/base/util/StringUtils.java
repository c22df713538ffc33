/*
 * Treats null and zero-length text as empty; spaces count as content.
 */
package com.welvaren.sdk.base.util;

public class StringUtils {

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
