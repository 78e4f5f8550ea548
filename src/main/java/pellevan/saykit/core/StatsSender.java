package pellevan.saykit.core;

/**
 * Stats sender type that StatsComponents exposes; it declares no members.
 */
public interface StatsSender {}
