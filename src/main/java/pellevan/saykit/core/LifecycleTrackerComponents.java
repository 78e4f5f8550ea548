/*
 * Lets LifecycleTracker reach its collaborators through getters instead of depending on one
 * concrete container class.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

/**
 * What LifecycleTracker reads: foreground state, events, runtime, scope and logging.
 */
public interface LifecycleTrackerComponents {
    ForegroundState getForegroundState();

    EventSink getEventSink();

    RuntimeService getRuntimeProvider();

    CoroutineScope getCoroutineScope();

    Logger getLogger();
}
