/*
 * Nothing persists: a new instance has live replace off, an all-null override and no close counts.
 */
package pellevan.saykit.core

/**
 * Ad state of this run: the closes per ad type, live replace, and the skip times set at runtime.
 */
class AdSessionState {
    var isLiveReplaceEnabled = false
    var adsGroupOverride = AdsGroupOverride()
    val closedCounts = mutableMapOf<AdType, Int>()

    fun onAdClosed(type: AdType) {
        // A type absent from the map counts as 0, so its first close stores 1.
        closedCounts[type] = (closedCounts[type] ?: 0) + 1
    }
}

/**
 * Skip times in seconds that replace the group's; null where none is set.
 */
data class AdsGroupOverride(
    val skipAfterInterstitial: Int? = null,
    val skipAfterStart: Int? = null,
    val skipAfterRewarded: Int? = null,
    val skipAfterFirstAppStart: Int? = null,
)
