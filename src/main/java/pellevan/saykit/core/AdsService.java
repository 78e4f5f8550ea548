package pellevan.saykit.core;

/**
 * Ads service type that AppServices exposes; it declares no members.
 */
public interface AdsService {}
