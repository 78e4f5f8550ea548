package pellevan.saykit.core;

/**
 * Source of a NamedType; NamedTypeHolder implements it.
 */
public interface NamedTypeSource {}
