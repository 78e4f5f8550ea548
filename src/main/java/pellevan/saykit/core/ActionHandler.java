package pellevan.saykit.core;

/**
 * Action handler type that EmptyActionHandler and NoopActionHandler implement; it declares no members.
 */
public interface ActionHandler {}
