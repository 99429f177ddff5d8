package com.ipaynow.plugin.utils;

/**
 * Stand-in for the payment SDK's string helper.
 */
public class StringUtils {
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
