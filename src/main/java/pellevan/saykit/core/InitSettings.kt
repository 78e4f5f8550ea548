package pellevan.saykit.core

/**
 * What the host app gives at start: its app key, the ad unit ids, where the runtime config is
 * served, and the interstitial switches.
 */
data class InitSettings(
    val appKey: String,
    val configUrl: String,
    val interstitialAdUnitIds: List<String> = emptyList(),
    val rewardedAdUnitId: String? = null,
    val disableInterstitial: Boolean = false,
    val enableSmartInterstitials: Boolean = false,
)
