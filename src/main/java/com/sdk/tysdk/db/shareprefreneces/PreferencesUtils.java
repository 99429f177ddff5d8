/*
 * Keeps two flags in the private preferences file named tysdk: whether quick login shows, false
 * until set, and a one-shot first-run flag.
 */
package com.sdk.tysdk.db.shareprefreneces;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {
    private static final String NAME = "tysdk";
    private static final String KEY_QUICK_LOGIN = "isShowQuikLogin";
    private static final String KEY_FIRST = "isFirst";

    public static boolean getisShowQuikLogin(Context context) {
        return prefs(context).getBoolean(KEY_QUICK_LOGIN, false);
    }

    public static void setisShowQuikLogin(Context context, boolean show) {
        prefs(context).edit().putBoolean(KEY_QUICK_LOGIN, show).apply();
    }

    /** True the first time it is asked, false from then on. */
    public static boolean isFirst(Context context) {
        // The default true makes a fresh install read as first; apply updates the in-memory values
        // at once, so a second call returns false even before the write reaches disk.
        boolean first = prefs(context).getBoolean(KEY_FIRST, true);
        if (first) {
            prefs(context).edit().putBoolean(KEY_FIRST, false).apply();
        }
        return first;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
