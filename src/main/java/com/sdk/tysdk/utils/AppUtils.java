/*
 * Two helpers: whether the context's current configuration is landscape, and a short toast.
 */
package com.sdk.tysdk.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.Toast;

public class AppUtils {

    /**
     * Portrait, square and undefined orientations all give false.
     */
    public static boolean isLand(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
