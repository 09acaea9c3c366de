/*
 * Tests for a null or empty string; a whitespace-only string such as " " is not treated as empty.
 */
package com.raldeto.smartconnect.utils;

public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || "".equals(str);
	}
}
