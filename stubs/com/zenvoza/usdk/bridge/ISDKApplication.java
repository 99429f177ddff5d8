package com.zenvoza.usdk.bridge;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Stand-in for the uSDK host's application-plugin interface: the host's Application hands its own
 * lifecycle calls on to the channel's Application plug-in through these methods.
 */
public interface ISDKApplication {
	void onApplicationPluginCreate(String appPluginString);

	void onProxyAttachBaseContext(Context base);

	void onProxyCreate();

	void onProxyConfigurationChanged(Configuration newConfig);
}
