// Stand-in for the push SDK's device language provider: the language of the default locale.
package com.onesignal.language;

import java.util.Locale;

public class LanguageProviderDevice implements LanguageProvider {
    @Override
    public String getLanguage() {
        // Codes pass unmapped here; the SDK remaps some legacy codes.
        return Locale.getDefault().getLanguage();
    }
}
