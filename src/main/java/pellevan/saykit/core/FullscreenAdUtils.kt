/*
 * Holds timing constants for fullscreen ads and a bridge that builds an ad's event parameters
 * through AdEventParams.create.
 */
package pellevan.saykit.core

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

object FullscreenAdUtils {
    /**
     * Show calls closer together than this start only one ad.
     */
    val minShowInterval: Duration = 1.seconds

    /**
     * The same place and event are logged at most once in this interval.
     */
    fun eventThrottleInterval(): Duration = 1.minutes

    /**
     * Every argument, mask included, is passed on unchanged; this method applies no defaults of
     * its own.
     */
    fun describe(
        ad: LoadedAd, isRewarded: Boolean, isLiveReplace: Boolean, tags: List<Int>?, secondValue: Float?,
        optionalFlag: Boolean?, secondCount: Int?, thirdCount: Int?, mask: Int,
    ): String = AdEventParams.create(ad, isRewarded, isLiveReplace, tags, secondValue, optionalFlag, secondCount, thirdCount, mask)
}
