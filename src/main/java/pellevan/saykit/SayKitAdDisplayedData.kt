package pellevan.saykit

/**
 * An interstitial impression: revenue, ad unit, network and creative.
 */
data class SayKitAdDisplayedData(
    val revenue: Double,
    val adUnitId: String?,
    val networkName: String?,
    val creativeId: String?,
)
