package pellevan.saykit.core;

/**
 * Consent service type that AppServices exposes; it declares no members.
 */
public interface ConsentService {}
