package pellevan.saykit.core;

/**
 * Source of the memory figures; MemoryInfo implements it.
 */
public interface MemoryInfoProvider {}
