package pellevan.saykit.core;

/**
 * Where events go; EventQueue implements it, and EventSender sends through it.
 */
public interface EventSink {}
