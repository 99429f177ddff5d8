/*
 * A Runnable that starts UserCenterActivity from the given activity, so it can be handed to
 * runOnUiThread or a Handler.
 */
package com.sdk.tysdk.run;

import android.app.Activity;
import android.content.Intent;

import com.sdk.tysdk.ui.UserCenterActivity;

/** Opens the user centre over the game's activity. */
public class OpenUIRun implements Runnable {

    private final Activity mActivity;

    public OpenUIRun(Activity act) {
        mActivity = act;
    }

    @Override
    public void run() {
        // Started from the game's activity with no flags, so the user centre opens in that
        // activity's task.
        mActivity.startActivity(new Intent(mActivity, UserCenterActivity.class));
    }
}
