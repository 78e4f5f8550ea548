package pellevan.saykit.core;

/**
 * Ad view factory type that the banner and listener dependencies expose; it declares no members.
 */
public interface AdViewFactory {}
