/*
 * A pass-through to AdFormatter.formatAd that forwards every argument in the same order, so
 * changing either parameter list means changing both.
 */
package pellevan.saykit.core

/**
 * Default-argument bridge of AdData.toEventData, as the impression event calls it.
 */
object ImpressionParams {
    /**
     * Returns whatever string formatAd builds; null arguments reach it unchanged.
     */
    fun create(
        ad: AdData, firstFlag: Boolean, secondFlag: Boolean, firstValue: Float?, firstList: List<*>?, firstCount: Int?,
        secondValue: Float?, secondList: List<*>?, optionalFlag: Boolean?, biddingMode: BiddingMode?, thirdValue: Float?,
        thirdList: List<*>?, extras: AdExtras?, secondCount: Int?, thirdCount: Int?, fourthCount: Int?, fifthCount: Int?,
        lastFlag: Boolean, mask: Int,
    ): String = AdFormatter.formatAd(
        ad, firstFlag, secondFlag, firstValue, firstList, firstCount, secondValue, secondList, optionalFlag, biddingMode,
        thirdValue, thirdList, extras, secondCount, thirdCount, fourthCount, fifthCount, lastFlag, mask,
    )
}
