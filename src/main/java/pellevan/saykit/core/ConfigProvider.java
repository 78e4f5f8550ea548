package pellevan.saykit.core;

/**
 * Source of the remote config; RemoteConfigProvider implements it.
 */
public interface ConfigProvider {}
