package pellevan.saykit.core;

/**
 * The event store seen as storage; EventQueue implements it.
 */
public interface Storage extends EventSink {}
