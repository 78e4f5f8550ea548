/*
 * Before any show it reports not rewarded, Duration.ZERO and 0.0.
 */
package pellevan.saykit.core

import kotlin.time.Duration

/**
 * The last fullscreen ad shown: whether it was rewarded, when, and what it paid.
 */
class AdShowTrackerImpl {
    var lastRewarded = false
        private set
    var lastShownTime = Duration.ZERO
        private set
    var lastRevenue = 0.0
        private set

    /**
     * All three fields are overwritten together, so they always describe the same show.
     */
    fun onAdShown(isRewarded: Boolean, time: Duration, revenue: Double) {
        lastRewarded = isRewarded
        lastShownTime = time
        lastRevenue = revenue
    }
}
