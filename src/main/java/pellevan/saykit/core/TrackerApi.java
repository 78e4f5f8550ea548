package pellevan.saykit.core;

/**
 * Tracker type that NoopTracker implements; it declares no members.
 */
public interface TrackerApi {}
