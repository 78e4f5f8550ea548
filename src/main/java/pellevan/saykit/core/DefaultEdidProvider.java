/*
 * Reads the store's edid value on every call; nothing is cached here.
 */
package pellevan.saykit.core;

/**
 * The stored edid (the Adjust adid), or null until it has been read.
 */
public final class DefaultEdidProvider implements EdidProvider {
    public final PreferencesStore preferences;

    public DefaultEdidProvider(PreferencesStore preferences) {
        this.preferences = preferences;
    }

    public final String getEdid() {
        return this.preferences.edid.value;
    }
}
