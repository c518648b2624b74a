package app.locale;

import c5.f;

import com.onesignal.r3_2;

import g.u_2;

import app.locale.b_2;

import l5.a_2;

public final class LanguageManager {
    public b_2 delegate;
    public static LanguageManager instance;

    public LanguageManager(a_2 context) {
        // The static instance always points at the most recently constructed manager.
        LanguageManager.instance = this;
        context.getClass();
        // A stored language preference selects u_2; otherwise f is used.
        if (r3_2.f(r3_2.a, "PREFS_OS_LANGUAGE", null) != null) {
            this.delegate = new u_2(context);
        } else {
            this.delegate = new f();
        }
    }

    public final String getLanguage() {
        return this.delegate.a();
    }
}
