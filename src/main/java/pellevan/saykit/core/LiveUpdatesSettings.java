package pellevan.saykit.core;

/**
 * Live-update settings; TimerConfig implements it.
 */
public interface LiveUpdatesSettings {}
