/*
 * Each callback logs its arguments and then changes the ad state flow with update, which retries
 * on contention so concurrent callbacks do not lose counts. Loads set first to the session load
 * count or, when the ad was reloaded, increment fourth. Shows set second, and failures increment
 * third.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.update

/**
 * Receives the interstitial's load, show and failure callbacks and publishes them as the
 * interstitial state: (loads, impressions, failures, reloads) of this run, each null until the
 * first. currentTags is that state as last collected.
 */
class InterstitialController(val container: SayKitComponentsImpl) {
    val lock = Any()
    var currentTags = Tags(null, null, null, null)

    /**
     * The flow is read through the container on every call rather than cached.
     */
    private val state get() = container.adStates().flow

    fun onAdLoaded(type: AdType, info: LoadedAd, reloaded: Boolean, loadCount: Int, sessionLoadCount: Int) {
        container.logger.logDebug("[InterstitialController][onAdLoaded] type=$type, ad=${info.ad.adUnitId}, loadCount=$loadCount")
        // For example, a fourth that is still null becomes 1 on the first reload and 2 on the
        // next.
        state.update { if (reloaded) it.copy(fourth = (it.fourth ?: 0) + 1) else it.copy(first = sessionLoadCount) }
    }

    fun onAdShown(type: AdType, info: LoadedAd, placement: String?, impressionCount: Int, sessionImpressionCount: Int) {
        container.logger.logDebug("[InterstitialController][onAdShown] type=$type, ad=${info.ad.adUnitId}, place=$placement, impressionCount=$impressionCount")
        state.update { it.copy(second = sessionImpressionCount) }
    }

    fun onAdFailed(type: AdType) {
        container.logger.logDebug("[InterstitialController][onAdFailed] type=$type")
        state.update { it.copy(third = (it.third ?: 0) + 1) }
    }
}

data class Tags(val first: Int?, val second: Int?, val third: Int?, val fourth: Int?)
