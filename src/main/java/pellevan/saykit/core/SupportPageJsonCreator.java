package pellevan.saykit.core;

/**
 * Creates the support page JSON; SupportPageJsonFactory implements it.
 */
public interface SupportPageJsonCreator {}
