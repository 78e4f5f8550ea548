/*
 * Exposes a ContextProvider; ContextProviderWrapper both implements it and delegates to one.
 */
package pellevan.saykit.core;

public interface ContextProviderHolder {
    ContextProvider getContextProvider();
}
