// Stand-in for the push SDK's app-defined language provider: the language stored in its
// preferences.
package com.onesignal.language;

import com.onesignal.OSSharedPreferences;
import com.onesignal.OneSignalPrefs;

public final class LanguageProviderAppDefined implements LanguageProvider {
    /**
     * Ignores preferences; the SDK's class reads the language through them.
     */
    public LanguageProviderAppDefined(OSSharedPreferences preferences) {
    }

    @Override
    public String getLanguage() {
        return OneSignalPrefs.getString(OneSignalPrefs.PREFS_ONESIGNAL, "PREFS_OS_LANGUAGE", "en");
    }
}
