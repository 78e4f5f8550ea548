package pellevan.saykit.core;

/**
 * App state service type that AppServices exposes; it declares no members.
 */
public interface AppStateService {}
