// Stand-in for the routine through which the app decodes its hidden strings: it decodes none and
// hands the text back as given.
package r7;

public final class f {
    public static String i(String text, String marker) {
        return text;
    }
}
