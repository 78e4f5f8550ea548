/*
 * Groups identity, crash reporting, logging, event and global-scope dependencies behind one
 * interface.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

public interface ScopeComponents {
    AppIdentity getAppIdentity();

    CrashReportingService getCrashReportingService();

    Logger getLogger();

    CoroutineScope getGlobalScope();

    EventSink getEventSink();
}
