// Stand-in for the push SDK's app-defined language provider: the language stored in its
// preferences.
package g;

import app.locale.b_2;

import com.onesignal.r3_2;

import l5.a_2;

public final class u_2 implements b_2 {
    public final a_2 b;

    public u_2(a_2 preferences) {
        this.b = preferences;
    }

    @Override
    public String a() {
        return r3_2.f(r3_2.a, "PREFS_OS_LANGUAGE", "en");
    }
}
