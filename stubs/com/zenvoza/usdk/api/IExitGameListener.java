package com.zenvoza.usdk.api;

/**
 * Stand-in for the uSDK host's exit listener: the game passes it to exit and is told when the SDK
 * has finished leaving.
 */
public interface IExitGameListener {
	void onSdkExit();
}
