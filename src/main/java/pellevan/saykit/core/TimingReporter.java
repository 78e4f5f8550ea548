package pellevan.saykit.core;

/**
 * Timing reporter type that TimingComponents exposes; it declares no members.
 */
public interface TimingReporter {}
