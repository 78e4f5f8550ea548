package pellevan.saykit.core;

/**
 * Ad loader type that CoreComponents exposes; it declares no members.
 */
public interface AdLoader {}
