package pellevan.saykit.core;

/**
 * Session state; SessionStateData implements it.
 */
public interface SessionState {}
