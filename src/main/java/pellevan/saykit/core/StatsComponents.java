/*
 * Groups event, storage, counting, sending, queueing, logging and runtime dependencies behind one
 * interface.
 */
package pellevan.saykit.core;

public interface StatsComponents {
    EventSink getEventSink();

    StatsStorage getStatsStorage();

    StatsCounter getStatsCounter();

    Logger getLogger();

    RuntimeService getRuntimeProvider();

    StatsSender getStatsSender();

    StatsQueue getStatsQueue();
}
