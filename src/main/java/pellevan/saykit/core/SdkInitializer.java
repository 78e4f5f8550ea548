package pellevan.saykit.core;

/**
 * SDK initializer type that AppServices exposes; it declares no members.
 */
public interface SdkInitializer {}
