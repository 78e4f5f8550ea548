package pellevan.saykit.core;

/**
 * SDK state service type that AppServices exposes; it declares no members.
 */
public interface SdkStateService {}
