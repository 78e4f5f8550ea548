package pellevan.saykit.core;

/**
 * Message service type that AppServices exposes; it declares no members.
 */
public interface MessageService {}
