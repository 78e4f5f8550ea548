package pellevan.saykit.core;

/**
 * API client type that AppServices exposes; it declares no members.
 */
public interface ApiClient {}
