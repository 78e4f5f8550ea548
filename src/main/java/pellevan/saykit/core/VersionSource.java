package pellevan.saykit.core;

/**
 * Source of the SDK version code; DefaultVersionSource implements it.
 */
public interface VersionSource {}
