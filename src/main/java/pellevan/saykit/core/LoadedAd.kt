/*
 * An ad's age is the current clock value minus providerResponseTime. For example, an ad that
 * responded at minute 10 stays valid until just before minute 70. With the default time of zero,
 * the age is the whole clock value.
 */
package pellevan.saykit.core

import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import pellevan.shared.platform.CurrentDuration

/**
 * A loaded fullscreen ad with what is known of its load. The times are on the CurrentDuration
 * clock.
 */
data class LoadedAd(
    val ad: AdData,
    val fromNetwork: Boolean = true,
    val providerRequestTime: Duration = Duration.ZERO,
    val providerResponseTime: Duration = Duration.ZERO,
    val aiResultReason: Float? = null,
    val creativeCompoundId: List<*>? = null,
    val aiScore: Int? = null,
    val waterfallId: BiddingMode? = null,
    val biddingFloorPrice: Float? = null,
    val loadIndex: Boolean = false,
) {
    /**
     * An ad is valid for an hour after it loaded.
     */
    fun isValid(): Boolean = CurrentDuration().value - providerResponseTime < VALID_FOR

    companion object {
        /**
         * The same hour sets the expiry refetch delay in FullscreenAdControllerImpl.
         */
        val VALID_FOR = 1.hours
    }
}
