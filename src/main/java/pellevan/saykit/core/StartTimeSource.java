package pellevan.saykit.core;

/**
 * Source of the first start time; StartTimeProvider implements it.
 */
public interface StartTimeSource {}
