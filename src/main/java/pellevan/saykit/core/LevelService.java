package pellevan.saykit.core;

/**
 * Level service type that AppServices exposes; it declares no members.
 */
public interface LevelService {}
