package pellevan.saykit.core;

/**
 * Fullscreen ad manager; AdManagerFullscreen implements it.
 */
public interface AdManager {}
