/*
 * Shows one floating window over an activity and keeps all state in static fields. openFloatWindow
 * acts only when no manager exists: it releases any old sensor helper, starts a new one whose
 * shake toggles the floating view between hidden and shown, then openFloat builds the manager,
 * adds the view and sets a click that opens the SDK UI on the main thread and hides the view.
 * closeFloatWindow detaches the view, and stop releases the sensor helper.
 */
package com.sdk.tysdk.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.sdk.tysdk.run.OpenUIRun;
import com.sdk.tysdk.ui.FloatWindowManager;
import com.sdk.tysdk.ui.FloatWindowView;

public class FloatWindowUtils {
    private static FloatWindowManager mFloatWindowManager;
    private static FloatWindowView mFloatWindowView;
    private static SensorManagerHelper sensorHelper;

    /**
     * Flipped on every shake: the first shake hides the view, the next shows it; being static, it
     * keeps its value across close and reopen.
     */
    private static boolean hiddenByShake = false;

    public static void openFloatWindow(final Activity activity) {
        // A non-null manager means a window is already up, so repeated calls do nothing until
        // closeFloatWindow clears it.
        if (mFloatWindowManager == null) {
            stop();
            sensorHelper = new SensorManagerHelper(activity);
            sensorHelper.start();
            sensorHelper.setOnShakeListener(new SensorManagerHelper.OnShakeListener() {
                @Override
                public void onShake() {
                    if (!hiddenByShake) {
                        FloatWindowView.getInstance(activity).setVisibility(View.GONE);
                        Log.w("TYYSDK", "关闭悬浮窗");
                        hiddenByShake = true;
                    } else {
                        FloatWindowView.getInstance(activity).setVisibility(View.VISIBLE);
                        hiddenByShake = false;
                        Log.w("TYYSDK", "开启悬浮窗");
                    }
                }
            });
            openFloat(activity);
        }
    }

    private static void openFloat(final Activity activity) {
        closeFloatWindow();
        FloatWindowView.getInstance(activity).setVisibility(View.VISIBLE);
        mFloatWindowManager = new FloatWindowManager(activity, getWindowManager(activity));
        mFloatWindowView = FloatWindowView.getInstance(activity);
        mFloatWindowView.setImageResource();
        mFloatWindowView.showLeftStyle();
        mFloatWindowManager.addWindowView(mFloatWindowView);
        mFloatWindowManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting to the main looper runs OpenUIRun on the UI thread whichever thread
                // delivers the click.
                new Handler(Looper.getMainLooper()).post(new OpenUIRun(activity));
                FloatWindowView.getInstance(activity).setVisibility(View.GONE);
            }
        });
    }

    public static void closeFloatWindow() {
        if (mFloatWindowManager != null) {
            boolean isAddWindow = mFloatWindowManager.isAddedWindow();
            // Removal also needs a live sensor helper, so once stop has run this call leaves the
            // manager and view in place.
            if (isAddWindow && sensorHelper != null) {
                mFloatWindowManager.removeWindowView(mFloatWindowView);
                // Clearing the manager lets a later openFloatWindow pass its guard again.
                mFloatWindowManager = null;
                mFloatWindowView = null;
            }
        }
    }

    public static void stop() {
        if (sensorHelper != null) {
            sensorHelper.stop();
            sensorHelper = null;
        }
    }

    public static boolean isLeftDirection() {
        boolean left = true;
        // Defaults to left (true) when no window manager exists.
        if (mFloatWindowManager != null) left = mFloatWindowManager.isLeftOrRight();
        return left;
    }

    private static WindowManager getWindowManager(Activity activity) {
        // A null activity yields a null WindowManager, which is passed on to FloatWindowManager as
        // is.
        return activity != null ? activity.getWindowManager() : null;
    }
}
