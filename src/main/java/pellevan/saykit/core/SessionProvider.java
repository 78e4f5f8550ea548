package pellevan.saykit.core;

/**
 * Source of the session; DefaultSessionProvider implements it.
 */
public interface SessionProvider {}
