package pellevan.saykit.core;

/**
 * Identity of the host app; DefaultAppIdentity implements it.
 */
public interface AppIdentity {}
