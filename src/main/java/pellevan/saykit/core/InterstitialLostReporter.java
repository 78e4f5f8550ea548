package pellevan.saykit.core;

/**
 * Reports lost interstitials; InterstitialLostTracker implements it.
 */
public interface InterstitialLostReporter {}
