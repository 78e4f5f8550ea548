package pellevan.saykit.core;

/**
 * Context component type that ContextComponentProvider exposes; it declares no members.
 */
public interface ContextComponent {}
