// Stand-in for the push SDK's preferences handle, made from a Context.
package com.onesignal;

import android.content.Context;

public final class OSSharedPreferences {
    public final Context context;

    public OSSharedPreferences(Context context) {
        this.context = context;
        OneSignalPrefs.appContext = context.getApplicationContext();
    }
}
