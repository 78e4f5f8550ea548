package pellevan.saykit.core;

/**
 * Ad network service type that AppServices exposes; it declares no members.
 */
public interface AdNetworkService {}
