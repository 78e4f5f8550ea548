/*
 * Exposes one AppKeyProvider, from which dependents obtain the app key.
 */
package pellevan.saykit.core;

/**
 * Source of the app key provider that DelegatingProvider forwards to.
 */
public interface AppKeyDependencies {
    AppKeyProvider getAppKeyProvider();
}
