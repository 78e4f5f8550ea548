package pellevan.saykit.core;

/**
 * Source of session info; SessionInfoProvider implements it.
 */
public interface SessionInfoSource {}
