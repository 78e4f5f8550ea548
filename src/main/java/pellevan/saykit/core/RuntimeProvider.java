/*
 * Bridges RuntimeService to RuntimeRepository: refresh delegates to the repository's suspending
 * refresh, and getRuntimeState reads the config that refresh stores.
 */
package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class RuntimeProvider implements RuntimeService {
    public final Object refresh(RuntimeContinuation continuation) {
        Object result = RuntimeRepository.INSTANCE.refresh(continuation);
        // A suspended call returns the marker so the caller resumes later; a finished one reports
        // Unit, discarding the repository's value.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public final RuntimeConfig getRuntimeState() {
        // Reads the state that RuntimeRepository's last refresh left in RuntimeConfigHolder.
        return RuntimeConfigHolder.current;
    }
}
