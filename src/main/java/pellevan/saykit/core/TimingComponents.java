/*
 * Groups event, timing store and reporter, logging, runtime and current-duration dependencies
 * behind one interface.
 */
package pellevan.saykit.core;

import pellevan.shared.platform.CurrentDuration;

public interface TimingComponents {
    EventSink getEventSink();

    TimingStore getTimingStore();

    Logger getLogger();

    TimingReporter getTimingReporter();

    RuntimeService getRuntimeProvider();

    CurrentDuration getCurrentDuration();
}
