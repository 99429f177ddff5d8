/*
 * Bridges game-side AbsSDKPlugin calls (login, pay, role reporting, logout, exit and activity
 * lifecycle) onto TYRSDK. Login is lazy: the first login() initializes TYRSDK, whose init callback
 * sets isInited and starts the login, and a successful login goes to tokenCheck, which verifies
 * the token on a worker thread and reports through notifyLogin*. Role and server fields are shared
 * state, defaulted to placeholders, refreshed by onSubmitGameInfo and pay, and sent with every
 * payment. The isPay flag and the saved mNewIntent link pay() to onResume, which replays lifecycle
 * calls after a payment.
 */
package com.zenvoza.usdk.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.zenvoza.usdk.api.ZenvoZaSDK;
import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.IExitGameListener;
import com.zenvoza.usdk.api.PayParams;
import com.zenvoza.usdk.api.UserInfo;
import com.zenvoza.usdk.bridge.AbsSDKPlugin;
import com.sdk.tysdk.TYFactory;
import com.sdk.tysdk.interfaces.UserLoginOutFinishCallBack;
import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.TYRSDKListener;
import com.tygrm.sdk.constan.UserUploadType;
import com.tygrm.sdk.core.TYRSDK;

import java.util.Hashtable;

import org.json.JSONObject;

public class ManBaSDKPlugin extends AbsSDKPlugin {
	/**
	 * Set only by the init callback on status 1; until then login() initializes instead of logging
	 * in.
	 */
	private boolean isInited;
	/**
	 * Placeholder role and server values used until onSubmitGameInfo or pay supplies non-empty
	 * ones; an empty input keeps the previous value.
	 */
	private String serverId = "1";
	private String roleLevel = "1";
	private String roleId = "1";
	private String roleName = "角色1";
	private String serverName = "1";

	/**
	 * Set just before TYRSDK pay is called and cleared by the next onResume.
	 */
	private boolean isPay;

	private Activity mActivity;

	/**
	 * Latest intent from onNewIntent, replayed by onResume after a payment; null if none has
	 * arrived.
	 */
	private Intent mNewIntent;

	public ManBaSDKPlugin(Context context) {
		super(context);
	}

	@Override
	public void login(Activity activity) {
		// A login before init completes triggers init instead; the init success branch calls login
		// itself, so the caller needs only one call.
		if (isInited) {
			TYRSDK.getInstance().login();
		} else {
			doSDKinit(activity);
		}
	}

	/**
	 * One listener handles init, login, pay, account switch and logout; each callback acts only on
	 * the status codes it lists and ignores any other.
	 */
	private void doSDKinit(final Activity activity) {
		TYRSDK.getInstance().TYRInit(activity, new TYRSDKListener() {

			@Override
			public void onSwitchAccount(TYRLoginBean data) {
				// Account switch and logout both restart the app through restartApp rather than
				// replacing the current user in place.
				restartApp(mContext);
			}

			/**
			 * 初始化状态返回要求游戏在当前方法内处理不同类型的状态返回
			 * 
			 * @param status
			 *            初始状态
			 * @param data
			 *            附加数据
			 */
			@Override
			public void onInitChange(int status, String data) {
				switch (status) {
				case 0:
					Log.i("cgxsdk", "初始化失败" + data);
					break;
				case 1:
					Log.i("cgxsdk", "初始化成功" + data);
					// The flag is set before login() so any later login() on this plugin goes
					// straight to TYRSDK.
					isInited = true;
					TYRSDK.getInstance().login();

					break;
				default:
					break;
				}
			}

			/**
			 * 登录状态返回要求游戏在当前方法内处理不同类型的状态返回
			 * 
			 * @param status
			 *            登录状态
			 * @param data
			 *            附加数据
			 */
			@Override
			public void onLoginChange(int status, TYRLoginBean data) {
				Log.i("cgxsdk", "code = " + status + "," + data.toString());
				switch (status) {
				case 2:// 登录成功
					String userid = data.getsID();
					String token = data.getToken();
					Log.i("cgxsdk", "登录成功：userid = " + userid);
					// Only status 2 leads to verification; the game receives a user only after
					// tokenCheck confirms the TYRSDK id and token.
					tokenCheck(userid, token);
					break;
				case 3:
					Log.i("cgxsdk", "登录失败");
					notifyLoginFailed("登录失败");
					break;
				}
			}

			/**
			 * 支付状态返回要求游戏在当前方法内处理不同类型的状态返回
			 * 
			 * @param status
			 *            支付状态
			 * @param data
			 *            附加数据
			 */
			@Override
			public void onPayResult(int status, TYRPayBean data) {
				// data may be null; it is only dereferenced when present.
				String payResult = "";
				if (data != null) {
					payResult = data.getPayID() + "," + data.getMoney();
				}

				// 4 notifies success, 5 failure with TYRSDK's message, 6 cancel, 7 a generic
				// failure; any other status notifies nothing.
				switch (status) {
				case 4:
					Log.i("cgxsdk", "支付成功" + payResult);

					notifyPaySuccess();

					break;
				case 5:
					String msg = data != null ? data.getMsg() : "";
					Log.i("cgxsdk", "支付失败" + msg);

					notifyPayFailed(msg);

					break;
				case 6:
					Log.i("cgxsdk", "支付取消");
					notifyPayCancel();
					break;
				case 7:
					Log.i("cgxsdk", "未知错误");
					notifyPayFailed("支付失败.");
					break;
				}
			}

			/**
			 * 注销后回调
			 * 
			 */
			@Override
			public void onLogout() {
				restartApp(mContext);
			}
		});

	}

	private void tokenCheck(final String uid, final String token) {
		// Runs off the callback thread, so every notifyLogin* call below is made from this worker
		// thread.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// uSDK服务器端生成的用户ID
					String userid = createUSDKUserId(uid);

					// The TYRSDK id and token travel as extra info under release_user_id and
					// release_token, while the derived uSDK id is passed as the user id.
					Hashtable<String, Object> aExtinfo = new Hashtable<String, Object>();
					aExtinfo.put("release_user_id", uid);
					aExtinfo.put("release_token", token);

					Activity activity = getCurrentActivity();
					TokenVerifyResponse verifyResp = tokenVerify(activity,
							userid, aExtinfo);
					// 错误处理
					if (verifyResp != null) {
						if (verifyResp.isSuccess()) {
							UserInfo userInfo = null;
							// The game-facing id is the server's unique key when one is returned,
							// else the id from createUSDKUserId; the token is always uSdkToken.
							if (TextUtils.isEmpty(verifyResp.uSdkUniqueKey)) {
								userInfo = new UserInfo(userid,
										verifyResp.uSdkToken);

							} else {
								userInfo = new UserInfo(
										verifyResp.uSdkUniqueKey,
										verifyResp.uSdkToken);

							}
							// The current user is stored before the success notification so
							// listeners can already read it.
							setCurrentUser(userInfo);
							notifyLoginSuccess(userInfo);
						} else {
							notifyLoginFailed(verifyResp.getRespMsg());
						}
					} else {
						notifyLoginFailed("登录失败...");
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any exception, including one from createUSDKUserId, still ends in a login
					// failure so the caller is always answered.
					notifyLoginFailed("登录失败..");
				}
			}
		}).start();

	}

	@Override
	public void onApplicationCreate(Application application) {
		// Runs TYRSDK's attach and create hooks in that order, using the plugin's context as the
		// base context.
		TYRSDK.getInstance().onAppAttachBaseContext(application, getContext());
		Log.i("cgxsdk", "onAppAttachBaseContext");
		TYRSDK.getInstance().onAppCreate(application);
		Log.i("cgxsdk", "onAppCreate");

	}

	@Override
	public void pay(final Activity activity, final PayParams payParams) {

		String serverPayData = payParams.getServerPayData();
		// serverPayData must be a JSON object string; when empty, payment fails at once without
		// reaching TYRSDK.
		if (TextUtils.isEmpty(serverPayData)) {
			notifyPayFailed("支付失败.");
		} else {
			try {
				JSONObject job = new JSONObject(serverPayData);
				String cporder_sn = job.optString("cporder_sn", "");
				// optDouble yields NaN and optInt 0 when the key is missing; such values are
				// passed on to TYRSDK unchanged.
				Double amount = job.optDouble("amount");
				String product_name = job.optString("product_name");
				// A non-empty product name from PayParams overrides the one in the JSON.
				if (!TextUtils.isEmpty(payParams.getProductName())) {
					product_name = payParams.getProductName();
				}
				Integer buyNum = job.optInt("buynum");
				String product_id = job.optString("product_id");
				String product_des = job.optString("product_des");
				Log.i("cgxsdk", "金额：" + amount);
				TYRPayGameParams tyrPayGameParams = new TYRPayGameParams();// 支付需要的参数
				
				tyrPayGameParams.setRoleid(roleId);
					
				tyrPayGameParams.setCporder_sn(cporder_sn);// 游戏订单号
				tyrPayGameParams.setAmount(amount);
				tyrPayGameParams.setProduct_name(product_name);
				tyrPayGameParams.setBuyNum(buyNum);
				tyrPayGameParams.setCoinNum("");
				tyrPayGameParams.setProduct_id(product_id);
				tyrPayGameParams.setProduct_des(product_des);
			
				// Non-empty values from PayParams replace the stored fields, so they also apply to
				// later payments and role reports.
				roleLevel = TextUtils.isEmpty(payParams.getRoleLevel())?roleLevel:payParams.getRoleLevel();
				tyrPayGameParams.setRoleLevel(roleLevel);
				
				roleName = TextUtils.isEmpty(payParams.getRoleName())?roleName:payParams.getRoleName();
				tyrPayGameParams.setRolename(roleName);
				
				tyrPayGameParams.setServerId(serverId);
				tyrPayGameParams.setServerName(serverName);
				tyrPayGameParams.setVip("");
				// Marks the payment so the next onResume replays the saved intent and lifecycle
				// calls.
				isPay = true;
				TYRSDK.getInstance().pay(tyrPayGameParams);

			} catch (Exception e) {
				e.printStackTrace();
				// JSON parse errors and any exception from TYRSDK pay end in a pay failure.
				notifyPayFailed("支付失败.");
			}
		}
	}

	@Override
	public void logout(Activity activity) {
		TYRSDK.getInstance().setGameLogOut(null);
		// The current user is cleared locally without waiting for a TYRSDK callback.
		setCurrentUser(null);
		sendEvent(23, null);
		showMsg("账号已注销，请重新登录.");
	}

	@Override

	public void onSubmitGameInfo(GameInfo gameInfo) {

		serverId = TextUtils.isEmpty(gameInfo.getServerId()) ? serverId
				: gameInfo.getServerId();

		roleLevel = TextUtils.isEmpty(gameInfo.getRoleLevel()) ? roleLevel
				: gameInfo.getRoleLevel();

		roleId = TextUtils.isEmpty(gameInfo.getRoleId()) ? roleId : gameInfo
				.getRoleId();

		// Role name falls back to the stored name, or to roleId if that is empty; server name
		// falls back the same way to serverId. Example: empty input and empty stored name with
		// roleId "1001" give roleName "1001".
		roleName = TextUtils.isEmpty(gameInfo.getRoldName()) ? (TextUtils
				.isEmpty(roleName) ? roleId : roleName) : gameInfo.getRoldName();

		serverName = TextUtils.isEmpty(gameInfo.getServerName()) ? (TextUtils
				.isEmpty(serverName) ? (serverId + "") : serverName)
				: gameInfo.getServerName();

		Log.i("cgxsdk", "提交角色信息：serverId = " + serverId + ",roleId = " + roleId
				+ ",roleName=" + roleName + ",serverName=" + serverName
				+ ",roleLevel=" + roleLevel);
		TYRUploadInfo tyrUploadInfo = new TYRUploadInfo();// 角色信息需要的参数
		tyrUploadInfo.setRoleid(roleId);
		tyrUploadInfo.setRolename(roleName);
		tyrUploadInfo.setRolelevel(roleLevel);
		tyrUploadInfo.setZoneid(serverId);
		tyrUploadInfo.setZonename(serverName);
		tyrUploadInfo.setBalance("");
		tyrUploadInfo.setVip("");
		tyrUploadInfo.setPartyname("无帮派");
		tyrUploadInfo.setAttach("原始数据");
		// The upload type is fixed to CREATE_ROLE for each submission.
		tyrUploadInfo.setType(UserUploadType.CREATE_ROLE);
		TYRSDK.getInstance().reportedRoleInfo(tyrUploadInfo);
	}

	@Override
	public void exit(final Activity activity, GameInfo gameInfo,
			final IExitGameListener listener) {
		// Exit runs inside the logout callback: all activities are finished, the game's listener
		// is told, then the process is killed, so nothing after killProcess can be relied on.
		TYFactory.getTYApi().LogOut(activity, new UserLoginOutFinishCallBack() {

			@Override
			public Activity LoginOut() {
				finishAllActivitys();
				if (listener != null) {
					listener.onSdkExit();
				}
				killProcess();
				return activity;
			}
		});

	}

	@Override
	public void onCreate(Activity activity) {
		// Keeps the last created activity; TYRSDK receives each lifecycle event before the base
		// class does.
		mActivity = activity;
		TYRSDK.getInstance().onCreate(activity);
		super.onCreate(activity);
	}

	@Override
	public void onResume(Activity activity) {
		// After a payment, the saved intent and the restart, start and resume calls are replayed
		// once through ZenvoZaSDK before the normal resume; the flag is cleared first so this does
		// not repeat.
		if(isPay){
			Log.i("cgxsdk", "onResume1");
			isPay = false;
			ZenvoZaSDK.onNewIntent(activity, mNewIntent);
			ZenvoZaSDK.onRestart(activity);
			ZenvoZaSDK.onStart(activity);
			ZenvoZaSDK.onResume(activity);
		}
		TYRSDK.getInstance().onResume(activity);
		
		Log.i("cgxsdk", "onResume2");
		super.onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		TYRSDK.getInstance().onPause(activity);
		super.onPause(activity);
	}

	@Override
	public void onStop(Activity activity) {
		TYRSDK.getInstance().onStop(activity);
		super.onStop(activity);
	}

	@Override
	public void onStart(Activity activity) {
		TYRSDK.getInstance().onStart(activity);
		super.onStart(activity);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		TYRSDK.getInstance().onActivityResult(requestCode, resultCode, data,
				activity);
		super.onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		// Saved for the post-payment replay in onResume.
		mNewIntent = intent;
		TYRSDK.getInstance().onNewIntent(intent, activity);
		super.onNewIntent(activity, intent);
	}

	@Override
	public void onDestroy(Activity activity) {
		TYRSDK.getInstance().onDestroy(activity);
		super.onDestroy(activity);
	}
	
	@Override
	public void onRestart(Activity activity) {
		TYRSDK.getInstance().onRestart(activity);
		super.onRestart(activity);
	}

}
