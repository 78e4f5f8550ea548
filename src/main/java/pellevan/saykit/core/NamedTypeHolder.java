/*
 * Keeps a mutable NamedType that starts as DefaultNamedType(0), and forwards getEventSink to the
 * AppContainer it wraps.
 */
package pellevan.saykit.core;

public final class NamedTypeHolder implements NamedTypeSource, RuntimeHolder {
    public final RuntimeHolder components;
    public NamedType namedType;

    public NamedTypeHolder(AppContainer container) {
        this.components = container;
        this.namedType = new DefaultNamedType(0);
    }

    @Override
    public final EventSink getEventSink() {
        return this.components.getEventSink();
    }
}
