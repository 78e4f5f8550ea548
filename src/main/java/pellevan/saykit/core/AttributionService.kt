/*
 * Bridges Adjust's callback reads to suspend calls: each call suspends until the listener holding
 * its continuation resumes it. The file suppression permits the cast to the internal
 * CancellableContinuationImpl, the type those listeners take.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pellevan.saykit.core

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Awaits Adjust's adid and attribution.
 */
class AttributionService {
    suspend fun adid(): String? = suspendCancellableCoroutine {
        Adjust.getAdid(AdidReadListener(it as CancellableContinuationImpl<String?>))
    }

    suspend fun attribution(): AdjustAttribution? = suspendCancellableCoroutine {
        Adjust.getAttribution(AttributionListener(it as CancellableContinuationImpl<AdjustAttribution?>))
    }
}
