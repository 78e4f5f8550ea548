/*
 * FullscreenAdControllerImpl implements this by checking its loaded-ad pools.
 */
package pellevan.saykit.core

/**
 * Whether a fullscreen ad is loaded and valid.
 */
interface FullscreenAdController {
    fun isInterstitialReady(): Boolean

    fun isRewardedReady(): Boolean
}
