package pellevan.saykit.core;

/**
 * Source of the advertising id for URLs; DefaultAdvertisingIdProvider implements it.
 */
public interface IdfaProvider {}
