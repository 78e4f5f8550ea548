/*
 * Forwards getContextProvider to the AppContainer it was built with, presenting that container's
 * provider as a ContextProviderSource.
 */
package pellevan.saykit.core;

public final class ContextProviderWrapper implements ContextProviderSource, ContextProviderHolder {
    public final ContextProviderHolder providers;

    public ContextProviderWrapper(AppContainer container) {
        this.providers = container;
    }

    @Override
    public final ContextProvider getContextProvider() {
        return this.providers.getContextProvider();
    }
}
