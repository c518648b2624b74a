// Stand-in for the push SDK's preferences handle, made from a Context.
package com.onesignal;

import android.content.Context;

public final class OSSharedPreferences {
    public OSSharedPreferences(Context context) {
        OneSignalPrefs.appContext = context.getApplicationContext();
    }
}
