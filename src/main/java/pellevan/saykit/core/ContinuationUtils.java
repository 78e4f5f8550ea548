/*
 * Resumes a coroutine continuation only while it is active. A callback that arrives after
 * cancellation or after an earlier resume is therefore dropped instead of resuming a second time.
 */
package pellevan.saykit.core;

import kotlinx.coroutines.CancellableContinuation;

public abstract class ContinuationUtils {
    public static final void resumeSafely(CancellableContinuation cancellableContinuation, Object value) {
        if (cancellableContinuation.isActive()) {
            cancellableContinuation.resumeWith(value);
        }
    }
}
