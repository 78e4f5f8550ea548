/*
 * Bridges the Adjust SDK's attribution callback into a coroutine in the same way as
 * AdidReadListener. onAttributionRead passes the attribution to ContinuationUtils.resumeSafely,
 * which resumes the waiter only if it is still active.
 */
package pellevan.saykit.core;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionReadListener;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class AttributionListener implements OnAttributionReadListener {
    public final CancellableContinuation continuation;

    public AttributionListener(CancellableContinuationImpl cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void onAttributionRead(AdjustAttribution attribution) {
        ContinuationUtils.resumeSafely(this.continuation, attribution);
    }
}
