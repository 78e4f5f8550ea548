package pellevan.saykit.core;

/**
 * Source of the app version name; VersionProvider implements it.
 */
public interface AppVersionSource {}
