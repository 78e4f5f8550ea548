/*
 * Groups what live-updates timing needs: logging, events, time differences, runtime, the
 * live-updates processor and settings, and a coroutine scope.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

import pellevan.shared.common.TimeDiffer;

public interface TimerComponents {
    Logger getLogger();

    EventSink getEventSink();

    TimeDiffer getTimeDiffer();

    RuntimeService getRuntimeProvider();

    LiveUpdatesProcessor getLiveUpdatesProcessor();

    LiveUpdatesSettings getLiveUpdatesSettings();

    CoroutineScope getCoroutineScope();
}
