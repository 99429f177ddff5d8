/*
 * Called by TYSDKManager.LogOut after the token and user info are cleared.
 */
package com.sdk.tysdk.interfaces;

import android.app.Activity;

public interface UserLoginOutFinishCallBack {
    Activity LoginOut();
}
