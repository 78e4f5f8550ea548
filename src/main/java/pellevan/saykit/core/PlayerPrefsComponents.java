/*
 * Dependencies PlayerPrefsTracker needs to locate the prefs file, report its size and log.
 */
package pellevan.saykit.core;

public interface PlayerPrefsComponents {
    PrefsDirectoryProvider getPrefsDirectoryProvider();

    EventSink getEventSink();

    PrefsNameProvider getPrefsNameProvider();

    Logger getLogger();
}
