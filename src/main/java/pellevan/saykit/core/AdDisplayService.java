package pellevan.saykit.core;

/**
 * Ad display service type that AppServices exposes; it declares no members.
 */
public interface AdDisplayService {}
