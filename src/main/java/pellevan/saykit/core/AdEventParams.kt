/*
 * Spreads a LoadedAd into ImpressionParams.create: ad, AI fields, creative id, waterfall, floor
 * and load index come from info; four positions are always null; mask passes through.
 */
package pellevan.saykit.core

/**
 * Event data of a loaded ad: the ad with what is known of its load, and the given arguments.
 */
object AdEventParams {
    fun create(
        info: LoadedAd, firstFlag: Boolean, secondFlag: Boolean, tags: List<Int>?, secondValue: Float?,
        optionalFlag: Boolean?, secondCount: Int?, thirdCount: Int?, mask: Int,
    ): String = ImpressionParams.create(
        info.ad, firstFlag, secondFlag, info.aiResultReason, info.creativeCompoundId, info.aiScore, secondValue, tags,
        optionalFlag, info.waterfallId, info.biddingFloorPrice, null, null, secondCount, thirdCount, null, null,
        info.loadIndex, mask,
    )
}
