package pellevan.saykit.core;

/**
 * Stats counter type that StatsComponents exposes; it declares no members.
 */
public interface StatsCounter {}
