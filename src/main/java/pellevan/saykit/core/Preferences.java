package pellevan.saykit.core;

/**
 * Stored SDK values; PreferencesStore implements it.
 */
public interface Preferences {}
