package pellevan.saykit.core;

/**
 * Runtime config service; RuntimeProvider implements it.
 */
public interface RuntimeService {}
