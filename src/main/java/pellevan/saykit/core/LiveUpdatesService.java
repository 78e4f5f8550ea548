package pellevan.saykit.core;

/**
 * Live updates service type that AppServices exposes; it declares no members.
 */
public interface LiveUpdatesService {}
