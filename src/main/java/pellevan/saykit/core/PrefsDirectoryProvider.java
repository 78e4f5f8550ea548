package pellevan.saykit.core;

/**
 * Source of the prefs directory; DefaultPrefsDirectoryProvider implements it.
 */
public interface PrefsDirectoryProvider {}
