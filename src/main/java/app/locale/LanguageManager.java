/*
 * Chooses a language source once, at construction, and forwards getLanguage to it. The constructor
 * also stores itself as the static instance, so the most recently constructed manager replaces any
 * earlier one.
 */
package app.locale;

import com.onesignal.language.LanguageProviderDevice;

import com.onesignal.OneSignalPrefs;

import com.onesignal.language.LanguageProviderAppDefined;

import com.onesignal.language.LanguageProvider;

import com.onesignal.OSSharedPreferences;

public final class LanguageManager {
    public LanguageProvider delegate;
    public static LanguageManager instance;

    public LanguageManager(OSSharedPreferences preferences) {
        LanguageManager.instance = this;
        // Throws NullPointerException right away when preferences is null, even on the branch that
        // never uses it.
        preferences.getClass();
        // A stored language preference selects the app-defined language; otherwise the device's is used.
        if (OneSignalPrefs.getString(OneSignalPrefs.PREFS_ONESIGNAL, "PREFS_OS_LANGUAGE", null) != null) {
            this.delegate = new LanguageProviderAppDefined(preferences);
        } else {
            this.delegate = new LanguageProviderDevice();
        }
    }

    public final String getLanguage() {
        return this.delegate.getLanguage();
    }
}
