package pellevan.saykit.core;

/**
 * Source of the settings; Settings implements it.
 */
public interface SettingsProvider {}
