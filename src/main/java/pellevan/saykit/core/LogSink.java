package pellevan.saykit.core;

/**
 * Where log lines go; Logger implements it.
 */
public interface LogSink {}
