/*
 * Adapts Application lifecycle events received through the ISDKApplication onProxy* methods into
 * the matching Application base calls and then into TYRSDK's app-level hooks. Each forwarding
 * method runs the framework base first, then TYRSDK, then logs, so TYRSDK is handed an Application
 * whose base context is already attached.
 */
package com.zenvoza.usdk.plugin;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.zenvoza.usdk.bridge.ISDKApplication;
import com.tygrm.sdk.core.TYRSDK;

public class ManBaApplicatioinPlugin extends Application implements ISDKApplication{

	@Override
	public void onApplicationPluginCreate(String appPluginString) {
		Log.i("cgxsdk", "ManBaApplicatioinPlugin->onApplicationPluginCreate");
	}
	
	@Override
	public void onProxyAttachBaseContext(Context base) {
		// attachBaseContext must run before TYRSDK uses this Application as a Context, since the
		// base context backs every Context call.
		super.attachBaseContext(base);
		TYRSDK.getInstance().onAppAttachBaseContext(this, base);
		Log.i("cgxsdk", "ManBaApplicatioinPlugin->onProxyAttachBaseContext");
	}

	@Override
	public void onProxyCreate() {
		super.onCreate();
		TYRSDK.getInstance().onAppCreate(this);
		Log.i("cgxsdk", "ManBaApplicatioinPlugin->onProxyCreate");
	}

	@Override
	public void onProxyConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		TYRSDK.getInstance().onAppConfigurationChanged(this, newConfig);
		Log.i("cgxsdk", "ManBaApplicatioinPlugin->onProxyConfigurationChanged");
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		TYRSDK.getInstance().onTerminate(this);
		Log.i("cgxsdk", "ManBaApplicatioinPlugin->onTerminate");
	}
	
}
