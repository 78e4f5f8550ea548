package pellevan.saykit

/**
 * Revenue paid for an ad: ad unit, amount and network placement.
 */
data class SayKitAdRevenuePaidData(
    val adUnitId: String?,
    val revenue: Double,
    val networkPlacement: String?,
)
