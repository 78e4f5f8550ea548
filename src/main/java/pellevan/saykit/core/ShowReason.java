package pellevan.saykit.core;

/**
 * Reason carried by a ShowResult; it declares no members.
 */
public interface ShowReason {}
