/*
 * Groups runtime, logging, event, timing, foreground, ad and coroutine-scope dependencies behind
 * one interface, so a single container object can hand all of them over.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

import pellevan.shared.platform.CurrentDuration;

public interface CoreComponents {
    RuntimeService getRuntimeProvider();

    Logger getLogger();

    EventSink getEventSink();

    CurrentDuration getCurrentDuration();

    ForegroundState getForegroundState();

    AdManager getAdManager();

    AdLoader getAdLoader();

    CoroutineScope getCoroutineScope();
}
