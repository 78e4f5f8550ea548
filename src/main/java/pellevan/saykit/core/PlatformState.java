package pellevan.saykit.core;

/**
 * Platform state type that AppDependencies exposes; it declares no members.
 */
public interface PlatformState {}
