/*
 * Runs a splash step before the game: showSplash registers a broadcast receiver on the application
 * context, launches TianYuYouSplashActivity with the game launch activity's class name, and
 * finishes the calling activity. When a SDK_TURN_ACTION broadcast arrives, the receiver starts the
 * class named by getGameLaunchActivityString from the stored activity, unregisters itself and
 * finishes that activity.
 */
package com.zenvoza.usdk.plugin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.zenvoza.usdk.bridge.AbsSplashPlugin;

public class ManBaSplashPlugin extends AbsSplashPlugin {

	/**
	 * Non-null only while registered, which keeps registerReceiver and unRegisterReceiver from
	 * acting twice.
	 */
	SdkBroadcastReceiver receiver = null;
	public final static String SDK_TURN_ACTION = "sdk_turn_action";
	private Activity activity;

	public ManBaSplashPlugin(Context context) {
		super(context);
	}

	@Override
	public void showSplash(Activity activity) {
		Log.i("cgxsdk", "showSplash");
		this.activity = activity;
		registerReceiver(activity.getApplicationContext());
		Intent intent = new Intent();
		intent.setClass(activity, TianYuYouSplashActivity.class);
		// The "isFirst" extra carries the launch activity's class name, not a flag;
		// TianYuYouSplashActivity reads it under that key.
		intent.putExtra("isFirst", getGameLaunchActivityString());
		activity.startActivity(intent);
		// The launching activity is finished at once; the receiver is registered on the
		// application, so it outlives that activity.
		activity.finish();
	}

	public void registerReceiver(Context context) {
		Log.i("cgxsdk", "registerReceiver");
		if (receiver == null) {
			receiver = new SdkBroadcastReceiver();

			IntentFilter filter = new IntentFilter(SDK_TURN_ACTION);
			// Highest priority so this receiver is called first for an ordered broadcast.
			filter.setPriority(Integer.MAX_VALUE);
			context.registerReceiver(receiver, filter);
		}
	}
	
	public void unRegisterReceiver(Context context) {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}
	}

	/**
	 * 启动SDK隐藏的Activity，SDK隐藏的Activity在Splash结束之后打开。
	 * 
	 */
	class SdkBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.i("cgxsdk", "onReceive--" + getGameLaunchActivityString());
			Class<?> sdkLauncherActivity;
			try {
				sdkLauncherActivity = Class.forName(getGameLaunchActivityString());
				Intent i1 = new Intent(activity, sdkLauncherActivity);
				activity.startActivity(i1);
				unRegisterReceiver(activity.getApplicationContext());
				activity.finish();
			} catch (ClassNotFoundException e) {
				// An unknown class name only prints the trace, and the receiver stays registered.
				e.printStackTrace();
			}
		}
	}

}
