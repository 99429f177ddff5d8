/*
 * Shows a text splash, then calls splashFinish on the main thread after SPLASH_MILLIS (one
 * second).
 */
package com.tygrm.sdk.core;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the channel SDK's splash screen: a plain splash, then splashFinish after a short
 * delay.
 */
public abstract class TYRSplashActivity extends Activity {
	public static final long SPLASH_MILLIS = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView splash = new TextView(this);
		splash.setText("TYR");
		splash.setTextSize(48);
		splash.setTextColor(Color.WHITE);
		splash.setGravity(Gravity.CENTER);
		splash.setBackgroundColor(Color.rgb(0x1E, 0x55, 0xA5));
		setContentView(splash);
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				splashFinish();
			}
		}, SPLASH_MILLIS);
	}

	public abstract void splashFinish();
}
