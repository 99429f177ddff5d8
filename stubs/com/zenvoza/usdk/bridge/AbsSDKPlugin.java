package com.zenvoza.usdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;
import android.widget.Toast;

import com.sdk.tysdk.handle.NetHandler;
import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.IExitGameListener;
import com.zenvoza.usdk.api.PayParams;
import com.zenvoza.usdk.api.UserInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the uSDK host's plug-in base class. The host and its sign-in verification server are
 * not rebuilt: what the plug-in tells the game is a log line under the tag "uSDK", and the token
 * check asks the channel server (NetHandler's base URL) whether the token is the user's live one.
 */
public abstract class AbsSDKPlugin {
	public static final String TAG = "uSDK";

	protected Context mContext;
	private Activity currentActivity;
	private final List<Activity> activities = new ArrayList<Activity>();
	private UserInfo currentUser;

	public AbsSDKPlugin(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}

	public abstract void login(Activity activity);

	public abstract void pay(Activity activity, PayParams payParams);

	public abstract void logout(Activity activity);

	public abstract void exit(Activity activity, GameInfo gameInfo, IExitGameListener listener);

	public abstract void onSubmitGameInfo(GameInfo gameInfo);

	public void onApplicationCreate(Application application) {
	}

	public void onCreate(Activity activity) {
		currentActivity = activity;
		activities.add(activity);
	}

	public void onStart(Activity activity) {
	}

	public void onRestart(Activity activity) {
	}

	public void onResume(Activity activity) {
		currentActivity = activity;
	}

	public void onPause(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onNewIntent(Activity activity, Intent intent) {
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	public void onDestroy(Activity activity) {
		activities.remove(activity);
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	public UserInfo getCurrentUser() {
		return currentUser;
	}

	protected void setCurrentUser(UserInfo userInfo) {
		currentUser = userInfo;
	}

	protected void finishAllActivitys() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}

	protected void notifyLoginSuccess(UserInfo userInfo) {
		Log.i(TAG, "login success: " + userInfo.getUserId());
	}

	protected void notifyLoginFailed(String msg) {
		Log.i(TAG, "login failed: " + msg);
	}

	protected void notifyPaySuccess() {
		Log.i(TAG, "pay success");
	}

	protected void notifyPayFailed(String msg) {
		Log.i(TAG, "pay failed: " + msg);
	}

	protected void notifyPayCancel() {
		Log.i(TAG, "pay cancelled");
	}

	protected void sendEvent(int event, Object data) {
		Log.i(TAG, "event " + event + ": " + data);
	}

	protected void showMsg(final String msg) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	protected void killProcess() {
		Process.killProcess(Process.myPid());
	}

	/** Starts the game's launcher afresh in a new task, then kills this process. */
	protected void restartApp(Context context) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
		killProcess();
	}

	protected String createUSDKUserId(String uid) {
		return "tyr_" + uid;
	}

	/**
	 * The uSDK server's check of a channel login; blocking, so it runs off the main thread. It
	 * answers with the uSDK's own key and a new uSDK token when the channel server accepts the
	 * release_user_id and release_token.
	 */
	protected TokenVerifyResponse tokenVerify(Activity activity, String userId,
			Hashtable<String, Object> extInfo) throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", String.valueOf(extInfo.get("release_user_id")));
		params.put("token", String.valueOf(extInfo.get("release_token")));
		JSONObject resp = NetHandler.post("/verify", params);
		TokenVerifyResponse verify = new TokenVerifyResponse(resp.optInt("code", -1) == 0, resp.optString("msg"));
		if (verify.isSuccess()) {
			verify.uSdkUniqueKey = "usdk-" + params.get("uid");
			verify.uSdkToken = UUID.randomUUID().toString();
		}
		return verify;
	}

	public static int getResId(String name, String type, Context context) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
		new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
	}

	public static class TokenVerifyResponse {
		private final boolean success;
		private final String respMsg;
		public String uSdkUniqueKey;
		public String uSdkToken;

		public TokenVerifyResponse(boolean success, String respMsg) {
			this.success = success;
			this.respMsg = respMsg;
		}

		public boolean isSuccess() {
			return success;
		}

		public String getRespMsg() {
			return respMsg;
		}
	}
}
