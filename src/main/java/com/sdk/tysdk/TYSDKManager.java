package com.sdk.tysdk;

import android.app.Activity;

import com.sdk.tysdk.interfaces.UserLoginOutFinishCallBack;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.utils.FloatWindowUtils;

public class TYSDKManager {
    /**
     * One instance for the whole process.
     */
    private static final TYSDKManager INSTANCE = new TYSDKManager();

    /**
     * The game's switch-account callback; the user centre calls it when the user switches account.
     */
    public static UserLoginOutFinishCallBack sSwitchUserCallBack;

    static TYSDKManager getInstance() {
        return INSTANCE;
    }

    /**
     * Drops the login, closes the floating ball (before its shake listener stops, which
     * closeFloatWindow needs) and then hands over to the callback.
     */
    public void LogOut(Activity activity, UserLoginOutFinishCallBack callBack) {
        // The login is dropped before the callback runs, so the callback already sees no one
        // signed in.
        TYAppService.token = null;
        TYAppService.tyuserinfo = null;
        FloatWindowUtils.closeFloatWindow();
        FloatWindowUtils.stop();
        if (callBack != null) {
            callBack.LoginOut();
        }
    }
}
