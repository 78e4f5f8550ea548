/*
 * Exposes the foreground, event, runtime, scope and logging dependencies of the AppContainer it
 * wraps, and owns trackMinimized, which LifecycleForegroundCollector calls for each foreground
 * change.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CoroutineScope;

public final class LifecycleTracker implements ForegroundTracker, LifecycleTrackerComponents {
    public final LifecycleTrackerComponents components;

    public LifecycleTracker(AppContainer container) {
        this.components = container;
    }

    @Override
    public final ForegroundState getForegroundState() {
        return this.components.getForegroundState();
    }

    @Override
    public final EventSink getEventSink() {
        return this.components.getEventSink();
    }

    @Override
    public final RuntimeService getRuntimeProvider() {
        return this.components.getRuntimeProvider();
    }

    @Override
    public final CoroutineScope getCoroutineScope() {
        return this.components.getCoroutineScope();
    }

    /**
     * Static so the collector can call it with its tracker. The minimized flag becomes the integer
     * argument, 1 when minimized and 0 otherwise, while the remaining arguments keep the same
     * fixed values PlayerPrefsTracker uses for its event.
     */
    public static final void trackMinimized(LifecycleTracker tracker, boolean minimized) {
        EventSender.send(tracker.components.getEventSink(), "sk_app_minimized", false, false, null, null, null,
                minimized ? 1 : 0, 0, 0, 0, null, null, null, 8126);
    }

    @Override
    public final Logger getLogger() {
        return this.components.getLogger();
    }
}
