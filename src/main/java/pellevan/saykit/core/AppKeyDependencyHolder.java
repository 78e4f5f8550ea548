package pellevan.saykit.core;

/**
 * Holder of the app key dependencies; DelegatingProvider implements it.
 */
public interface AppKeyDependencyHolder {}
