/*
 * Hooks the end of TYRSplashActivity's splash: splashFinish forwards the "isFirst" extra, the game
 * launch class name, as "firstactivity" to TianYuYouBridgeActivity and then finishes.
 */
package com.zenvoza.usdk.plugin;

import android.content.Intent;
import android.util.Log;

import com.tygrm.sdk.core.TYRSplashActivity;

public class TianYuYouSplashActivity extends TYRSplashActivity{
	@Override
	public void splashFinish() {		
		//显示具体的Activity
		Intent i = getIntent();
		String first=i.getStringExtra("isFirst");
		String action=i.getAction();
		Log.i("cgxsdk", "TianYuYouSplashActivity--first="+first);
		Log.i("cgxsdk", "TianYuYouSplashActivity--action="+action);
		Intent intent=new Intent();
		intent.setClass(this,TianYuYouBridgeActivity.class);
		intent.putExtra("firstactivity", first);
		startActivity(intent);
		finish();
		
	}
}
