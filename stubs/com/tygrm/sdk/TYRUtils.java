package com.tygrm.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the channel SDK's helper: the new-message times, one long per key in
 * SharedPreferences, 0 when unset.
 */
public class TYRUtils {
	private static final String PREFS = "tyr_sdk";

	public static void setIsBlockNewMsgTime(Context context, long time, String key) {
		prefs(context).edit().putLong(key, time).apply();
	}

	public static long getIsBlockNewMsgTime(Context context, String key) {
		return prefs(context).getLong(key, 0);
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
