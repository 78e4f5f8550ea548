package pellevan.saykit.core;

/**
 * Source of the country code; CountryCode implements it.
 */
public interface CountryCodeProvider {}
