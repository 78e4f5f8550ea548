package pellevan.saykit.core;

/**
 * Component type that EmptyComponent and NoopComponent implement; it declares no members.
 */
public interface Component {}
