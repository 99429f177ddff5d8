/*
 * Error logging, either under the fixed SDK tag or under a tag the caller chooses.
 */
package com.sdk.tysdk.utils;

import android.util.Log;

public class LG {
    private static final String TAG = "TYYSDK";

    public static void e_(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
