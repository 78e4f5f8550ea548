package pellevan.saykit.core;

/**
 * Network state type that AppDependencies exposes; it declares no members.
 */
public interface NetworkState {}
