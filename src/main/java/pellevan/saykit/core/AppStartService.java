package pellevan.saykit.core;

/**
 * App start service type that AppServices exposes; it declares no members.
 */
public interface AppStartService {}
