package pellevan.saykit.core;

/**
 * Tracks foreground changes; LifecycleTracker implements it.
 */
public interface ForegroundTracker {}
