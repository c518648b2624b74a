// Stand-in for the push SDK's preferences (the served SDK keeps this class package-private):
// PREFS_ONESIGNAL is the name of its preferences file, getString reads a string stored there.
// appContext is the app's context, which the SDK holds once an OSSharedPreferences is made.
package com.onesignal;

import android.content.Context;

public final class OneSignalPrefs {
    public static final String PREFS_ONESIGNAL = "OneSignal";
    public static Context appContext;

    public static String getString(String file, String key, String defValue) {
        return appContext.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
