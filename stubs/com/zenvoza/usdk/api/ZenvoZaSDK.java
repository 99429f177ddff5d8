package com.zenvoza.usdk.api;

import android.app.Activity;
import android.content.Intent;

import com.zenvoza.usdk.bridge.AbsSDKPlugin;

/**
 * Stand-in for the uSDK host's static entry: the game's lifecycle calls are forwarded to the
 * plug-in the host loaded and handed in with setPlugin.
 */
public class ZenvoZaSDK {
	private static AbsSDKPlugin sPlugin;

	public static void setPlugin(AbsSDKPlugin plugin) {
		sPlugin = plugin;
	}

	public static void onNewIntent(Activity activity, Intent intent) {
		sPlugin.onNewIntent(activity, intent);
	}

	public static void onRestart(Activity activity) {
		sPlugin.onRestart(activity);
	}

	public static void onStart(Activity activity) {
		sPlugin.onStart(activity);
	}

	public static void onResume(Activity activity) {
		sPlugin.onResume(activity);
	}
}
