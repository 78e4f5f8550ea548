/*
 * Handles each tick of a live-updates timer flow by building a TimerLoadRequest from the manager's
 * timer config and owner and running it on the manager's live-updates processor.
 */
package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.NonCancellable;
import kotlinx.coroutines.flow.FlowCollector;

public final class LiveUpdatesTickCollector implements FlowCollector {
    public final LiveUpdatesManager source;

    public LiveUpdatesTickCollector(LiveUpdatesManager manager) {
        this.source = manager;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        LiveUpdatesManager manager = this.source;
        manager.components.getLogger().logDebug("[LiveUpdates][Manager][onTick]");
        TimerLoadRequest request = new TimerLoadRequest(manager.timerConfig, manager.owner);
        // The cast requires the container to supply a DefaultLiveUpdatesProcessor; any other
        // implementation throws ClassCastException here.
        DefaultLiveUpdatesProcessor processor = (DefaultLiveUpdatesProcessor) manager.components.getLiveUpdatesProcessor();
        // The request is handled without being cancelled along with the collecting coroutine.
        Object result = BuildersKt.withContext(NonCancellable.INSTANCE, new LiveUpdatesRequestTask(processor, request, null), continuation);
        // When the task suspends, the suspension marker is passed up to the flow; otherwise the
        // task's own result is replaced by Unit.
        return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
    }
}
