package pellevan.saykit.core;

/**
 * Session info; DefaultSessionProvider implements it.
 */
public interface SessionInfo {}
