/*
 * An immutable holder of one language code, readable as the field or through getCode.
 */
package pellevan.saykit.core;

/**
 * A language by its ISO 639 code, for example "en".
 */
public final class Language {
    public final String code;

    public Language(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }
}
