package pellevan.saykit.core;

/**
 * Install state type that ListenerDependencies exposes; it declares no members.
 */
public interface InstallState {}
