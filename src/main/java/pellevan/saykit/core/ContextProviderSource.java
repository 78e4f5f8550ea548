package pellevan.saykit.core;

/**
 * Source of the ContextProvider; ContextProviderWrapper implements it.
 */
public interface ContextProviderSource {}
