package pellevan.saykit.core;

/**
 * Notification service type that AppServices exposes; it declares no members.
 */
public interface NotificationService {}
