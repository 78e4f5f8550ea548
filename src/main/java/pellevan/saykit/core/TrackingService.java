package pellevan.saykit.core;

/**
 * Tracking service type that AppServices exposes; it declares no members.
 */
public interface TrackingService {}
