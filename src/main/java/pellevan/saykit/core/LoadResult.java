package pellevan.saykit.core;

/**
 * Result of a banner load: an AdBanner, or a LoadError.
 */
public interface LoadResult {}
