package pellevan.saykit.core;

/**
 * PlayerPrefs service type that AppServices exposes; it declares no members.
 */
public interface PlayerPrefsService {}
