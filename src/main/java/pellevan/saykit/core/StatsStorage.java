package pellevan.saykit.core;

/**
 * Stats storage type that AppServices and StatsComponents expose; it declares no members.
 */
public interface StatsStorage {}
