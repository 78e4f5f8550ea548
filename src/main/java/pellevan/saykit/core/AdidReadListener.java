/*
 * Bridges the Adjust SDK's adid callback into a coroutine. The adid passed to onAdidRead resumes
 * the wrapped continuation, but only while that continuation is still active, so a waiter that was
 * cancelled or already resumed is left alone.
 */
package pellevan.saykit.core;

import com.adjust.sdk.OnAdidReadListener;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class AdidReadListener implements OnAdidReadListener {
    public final CancellableContinuation continuation;

    public AdidReadListener(CancellableContinuationImpl cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void onAdidRead(String adid) {
        ContinuationUtils.resumeSafely(this.continuation, adid);
    }
}
