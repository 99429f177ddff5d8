package com.tygrm.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.sdk.tysdk.TYFactory;
import com.sdk.tysdk.TYSDKManager;
import com.sdk.tysdk.bean.NewInitSdkBean;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.bean.TYUserInfo;
import com.sdk.tysdk.handle.NetHandler;
import com.sdk.tysdk.interfaces.NewNetCallBack;
import com.sdk.tysdk.interfaces.UserLoginOutFinishCallBack;
import com.sdk.tysdk.run.NewMsgNoticeRun;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.utils.ChannelUtil;
import com.sdk.tysdk.utils.Config;
import com.sdk.tysdk.utils.FloatWindowUtils;
import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.TYRSDKListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the channel's sign-in and billing SDK core. Init, sign-in and role reports go to the
 * channel server at NetHandler's base URL; sign-in takes the account that server holds, with no
 * screen of its own. Billing is not rebuilt: a payment answers unpaid (status 5) unless a test's
 * own call to setPayStatus chooses another answer. Each call is logged under the tag "TYRSDK".
 */
public class TYRSDK {
	public static final String TAG = "TYRSDK";
	public static final int PAY_UNPAID = 5;

	private static final TYRSDK INSTANCE = new TYRSDK();

	private Application application;
	private TYRSDKListener listener;
	private int payStatus = PAY_UNPAID;

	public static TYRSDK getInstance() {
		return INSTANCE;
	}

	public void onAppAttachBaseContext(Application application, Context base) {
		this.application = application;
		Log.d(TAG, "onAppAttachBaseContext " + base);
	}

	public void onAppCreate(Application application) {
		this.application = application;
		Log.d(TAG, "onAppCreate " + application.getPackageName());
	}

	public void onAppConfigurationChanged(Application application, Configuration newConfig) {
		Log.d(TAG, "onAppConfigurationChanged");
	}

	public void onTerminate(Application application) {
		Log.d(TAG, "onTerminate");
	}

	public Application getApplication() {
		return application;
	}

	public void TYRInit(final Activity activity, final TYRSDKListener listener) {
		Log.d(TAG, "TYRInit");
		this.listener = listener;
		TYAppService.appid = Config.TYY_BASE_APPID;
		TYAppService.clientKey = Config.TYY_BASE_APPkey;
		String agentid = ChannelUtil.getChannel(activity, ChannelUtil.AGENT_FILE);
		TYAppService.agentid = TextUtils.isEmpty(agentid) ? ChannelUtil.getChannelId(activity) : agentid;
		TYSDKManager.sSwitchUserCallBack = new UserLoginOutFinishCallBack() {
			@Override
			public Activity LoginOut() {
				listener.onSwitchAccount(null);
				return activity;
			}
		};
		Map<String, String> params = new HashMap<String, String>();
		params.put("appid", TYAppService.appid);
		params.put("agentid", TYAppService.agentid);
		NetHandler.request("/init", params, new NewNetCallBack<JSONObject>() {
			@Override
			public void onSuccess(JSONObject data) {
				TYAppService.clientId = data.optString("clientId");
				TYAppService.sNewInitSdkBean = new NewInitSdkBean(data);
				listener.onInitChange(1, "");
			}

			@Override
			public void onFail(OnetError err) {
				listener.onInitChange(0, err.getMsg());
			}
		});
	}

	public void login() {
		Log.d(TAG, "login");
		NetHandler.request("/login", new HashMap<String, String>(), new NewNetCallBack<JSONObject>() {
			@Override
			public void onSuccess(JSONObject data) {
				TYUserInfo userInfo = new TYUserInfo(data);
				TYAppService.token = data.optString("token");
				userInfo.loginbean = new TYRLoginBean(data.optString("uid"), TYAppService.token);
				TYAppService.tyuserinfo = userInfo;
				listener.onLoginChange(2, userInfo.loginbean);
			}

			@Override
			public void onFail(OnetError err) {
				listener.onLoginChange(3, new TYRLoginBean("", ""));
			}
		});
	}

	public void pay(TYRPayGameParams params) {
		Log.d(TAG, "pay " + params);
		String msg = payStatus == PAY_UNPAID ? "未支付" : "";
		listener.onPayResult(payStatus, new TYRPayBean(params.getCporder_sn(), params.getAmount(), msg));
	}

	/** For tests only: the status the next payments answer with (4 paid, 5 unpaid, 6 cancelled, 7 unknown). */
	public void setPayStatus(int status) {
		payStatus = status;
	}

	public void setGameLogOut(UserLoginOutFinishCallBack callBack) {
		Log.d(TAG, "setGameLogOut");
		TYFactory.getTYApi().LogOut(null, callBack);
	}

	public void reportedRoleInfo(TYRUploadInfo info) {
		Log.d(TAG, "reportedRoleInfo");
		Map<String, String> params = info.toParams();
		params.put("token", TYAppService.token);
		NetHandler.request("/role", params, null);
	}

	public void onCreate(Activity activity) {
		Log.d(TAG, "onCreate");
	}

	public void onStart(Activity activity) {
		Log.d(TAG, "onStart");
	}

	public void onRestart(Activity activity) {
		Log.d(TAG, "onRestart");
	}

	public void onResume(Activity activity) {
		Log.d(TAG, "onResume");
		if (TYAppService.token != null) {
			FloatWindowUtils.openFloatWindow(activity);
			new NewMsgNoticeRun(activity).run();
		}
	}

	public void onPause(Activity activity) {
		Log.d(TAG, "onPause");
	}

	public void onStop(Activity activity) {
		Log.d(TAG, "onStop");
	}

	public void onNewIntent(Intent intent, Activity activity) {
		Log.d(TAG, "onNewIntent " + intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
		Log.d(TAG, "onActivityResult " + requestCode + "," + resultCode);
	}

	public void onDestroy(Activity activity) {
		Log.d(TAG, "onDestroy");
		FloatWindowUtils.closeFloatWindow();
		FloatWindowUtils.stop();
	}
}
