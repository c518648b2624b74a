// Stand-in for the push SDK's preferences (the served SDK keeps its class package-private): a is
// the name of its preferences file, f reads a string stored there. b is the app's context, which
// the SDK holds once a preferences handle (l5.a_2) is made.
package com.onesignal;

import android.content.Context;

public final class r3_2 {
    public static final String a = "OneSignal";
    public static Context b;

    public static String f(String file, String key, String defValue) {
        return b.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
