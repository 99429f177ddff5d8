package com.zenvoza.usdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Stand-in for the uSDK host's splash plug-in base class. The game's launch activity is the one the
 * uSDK's packing writes into the manifest meta-data GAME_LAUNCH_ACTIVITY.
 */
public abstract class AbsSplashPlugin {
	public static final String GAME_LAUNCH_ACTIVITY = "ZENVOZA_GAME_LAUNCH_ACTIVITY";

	protected Context mContext;

	public AbsSplashPlugin(Context context) {
		mContext = context;
	}

	public abstract void showSplash(Activity activity);

	public String getGameLaunchActivityString() {
		try {
			ApplicationInfo info = mContext.getPackageManager().getApplicationInfo(
					mContext.getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData.getString(GAME_LAUNCH_ACTIVITY);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
