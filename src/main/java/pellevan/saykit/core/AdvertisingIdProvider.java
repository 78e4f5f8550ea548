package pellevan.saykit.core;

/**
 * Source of the advertising id; DefaultAdvertisingIdProvider implements it.
 */
public interface AdvertisingIdProvider {}
