package pellevan.saykit.core;

/**
 * Component that only logs; LoggerWrapper implements it.
 */
public interface LoggingComponent {}
