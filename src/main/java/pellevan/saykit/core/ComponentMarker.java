/*
 * Memberless type that PlayerPrefsTracker implements and AppServices uses for its player-prefs
 * tracker.
 */
package pellevan.saykit.core;

public interface ComponentMarker {
}
