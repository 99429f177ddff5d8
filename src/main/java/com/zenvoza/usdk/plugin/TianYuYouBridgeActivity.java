/*
 * Full-screen, untitled activity showing the cgx_game_logo drawable as its window background;
 * after a 2000 ms delay it starts the activity named in the "firstactivity" extra and finishes
 * itself, completing the chain begun by TianYuYouSplashActivity.
 */
package com.zenvoza.usdk.plugin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.zenvoza.usdk.bridge.AbsSDKPlugin;

public class TianYuYouBridgeActivity extends Activity {

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before any content is set, or the framework rejects
		// it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Log.i("cgxsdk", "isTaskRoot--" + this.isTaskRoot());
		Intent intent = this.getIntent();
		this.getWindow().setBackgroundDrawableResource(
				AbsSDKPlugin.getResId("cgx_game_logo", "drawable", this));
		// setFinishOnTouchOutside exists only from Honeycomb on; disabling it keeps a touch
		// outside the window from closing the logo screen.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			this.setFinishOnTouchOutside(false);
		}

		// 获取SDK隐藏的Activity的类名
		final String activity = intent.getStringExtra("firstactivity");
		Log.i("cgxsdk", "activity = " + activity);
		// 打开SDK隐藏的Activity
		AbsSDKPlugin.runOnUiThreadDelayed(new Runnable() {
			public void run() {
				try {
					Class<?> sdkLauncherActivity = Class.forName(activity);
					Intent i = new Intent(TianYuYouBridgeActivity.this,
							sdkLauncherActivity);
					startActivity(i);
					finish();
				} catch (ClassNotFoundException e) {
					// An unknown class name leaves this activity on screen.
					e.printStackTrace();
				}
			}
		}, 2000);
	}

}
