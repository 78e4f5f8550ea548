package pellevan.saykit.core;

/**
 * Timing store type that TimingComponents exposes; it declares no members.
 */
public interface TimingStore {}
