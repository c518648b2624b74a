package app.locale;

/**
 * A language provider: a() answers a language code.
 */
public interface b_2 {
    String a();
}
