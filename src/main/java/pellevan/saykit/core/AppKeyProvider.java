package pellevan.saykit.core;

/**
 * Source of the app key; AppKey implements it.
 */
public interface AppKeyProvider {}
