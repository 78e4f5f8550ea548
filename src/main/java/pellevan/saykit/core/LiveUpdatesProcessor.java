package pellevan.saykit.core;

/**
 * Processes live-update requests; DefaultLiveUpdatesProcessor implements it.
 */
public interface LiveUpdatesProcessor {}
