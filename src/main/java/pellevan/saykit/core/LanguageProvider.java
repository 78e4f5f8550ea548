package pellevan.saykit.core;

/**
 * Source of the device language; DefaultLanguageProvider implements it.
 */
public interface LanguageProvider {}
