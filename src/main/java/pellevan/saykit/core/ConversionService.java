package pellevan.saykit.core;

/**
 * Conversion service type that AppServices exposes; it declares no members.
 */
public interface ConversionService {}
