package pellevan.saykit.core;

/**
 * Source of the PlayerPrefs file name; DefaultPrefsNameProvider implements it.
 */
public interface PrefsNameProvider {}
