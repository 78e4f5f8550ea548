/*
 * Collects a flow of foreground flags and, for each one, logs it and sends an sk_app_minimized
 * event through LifecycleTracker with the flag inverted.
 */
package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class LifecycleForegroundCollector implements FlowCollector {
    public final LifecycleTracker tracker;

    public LifecycleForegroundCollector(LifecycleTracker lifecycleTracker) {
        this.tracker = lifecycleTracker;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Never suspends; each value must be a non-null Boolean, otherwise the cast or unboxing
        // throws.
        return onForegroundChanged(((Boolean) value).booleanValue());
    }

    public final Unit onForegroundChanged(boolean foreground) {
        this.tracker.getLogger().logDebug("[LifecycleTracker][foreground] isForeground=" + foreground);
        // Example: foreground=true gives minimized=false, which trackMinimized sends as 0.
        LifecycleTracker.trackMinimized(this.tracker, !foreground);
        return Unit.INSTANCE;
    }
}
