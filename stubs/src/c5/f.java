// Stand-in for the push SDK's device language provider: the language of the default locale.
package c5;

import java.util.Locale;

import app.locale.b_2;

public class f implements b_2 {
    @Override
    public String a() {
        return Locale.getDefault().getLanguage();
    }
}
