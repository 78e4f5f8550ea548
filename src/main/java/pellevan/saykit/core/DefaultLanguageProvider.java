/*
 * Wraps the default locale's language code, such as "fr", in a new Language per call.
 */
package pellevan.saykit.core;

import java.util.Locale;

/**
 * The language of the default locale.
 */
public final class DefaultLanguageProvider implements LanguageProvider {
    public final Language getLanguage() {
        return new Language(Locale.getDefault().getLanguage());
    }
}
