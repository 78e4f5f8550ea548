/*
 * Exposes an EventSink; NamedTypeHolder implements it and also stores its container as one.
 */
package pellevan.saykit.core;

public interface RuntimeHolder {
    EventSink getEventSink();
}
