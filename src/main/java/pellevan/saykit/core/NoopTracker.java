package pellevan.saykit.core;

/**
 * Declares no members of its own beyond implementing TrackerApi.
 */
public final class NoopTracker implements TrackerApi {
}
