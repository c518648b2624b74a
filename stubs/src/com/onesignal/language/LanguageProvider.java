// Stand-in for the push SDK's language provider: getLanguage() answers a language code.
package com.onesignal.language;

public interface LanguageProvider {
    String getLanguage();
}
