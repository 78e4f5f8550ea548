package pellevan.saykit.core;

/**
 * User properties service type that AppServices exposes; it declares no members.
 */
public interface UserPropertiesService {}
