package pellevan.saykit.core;

/**
 * Update checker type that AppServices exposes; it declares no members.
 */
public interface UpdateChecker {}
