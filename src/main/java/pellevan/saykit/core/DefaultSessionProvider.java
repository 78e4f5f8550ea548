/*
 * Returns the store's session count on every call without caching, so the session number is
 * whatever the store currently holds.
 */
package pellevan.saykit.core;

/**
 * The current session, numbered by the stored session count.
 */
public final class DefaultSessionProvider implements SessionProvider, SessionInfo {
    public final PreferencesStore preferences;

    public DefaultSessionProvider(PreferencesStore preferences) {
        this.preferences = preferences;
    }

    public final int getSession() {
        return this.preferences.getSessionCount();
    }
}
