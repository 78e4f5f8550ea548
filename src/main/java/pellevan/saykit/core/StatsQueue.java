package pellevan.saykit.core;

/**
 * Stats queue type that StatsComponents exposes; it declares no members.
 */
public interface StatsQueue {}
