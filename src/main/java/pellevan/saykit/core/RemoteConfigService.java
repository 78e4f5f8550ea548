package pellevan.saykit.core;

/**
 * Remote config service type that AppServices exposes; it declares no members.
 */
public interface RemoteConfigService {}
