package pellevan.saykit.core;

/**
 * Decision to show or skip; ShowResult and SkipResult implement it.
 */
public interface ShowDecision {}
