package com.tygrm.sdk.cb;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;

/**
 * Stand-in for the channel SDK's listener: how TYRSDK tells the game's plug-in what happened.
 */
public interface TYRSDKListener {
	void onSwitchAccount(TYRLoginBean data);

	void onInitChange(int status, String data);

	void onLoginChange(int status, TYRLoginBean data);

	void onPayResult(int status, TYRPayBean data);

	void onLogout();
}
