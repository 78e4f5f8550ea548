package pellevan.saykit.core;

/**
 * Feature flags type that AppServices exposes; it declares no members.
 */
public interface FeatureFlags {}
