/*
 * Pairs a LogSink with Preferences; implementers supply both instances.
 */
package pellevan.saykit.core;

/**
 * Logging and stored values, as FirebaseUidHolder reads them.
 */
public interface CoreDependencies {
    LogSink getLogSink();

    Preferences getPreferences();
}
