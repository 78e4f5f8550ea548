/*
 * Sealed, so a when over it needs only ShowingInterstitial and ShowingRewarded; networkName may be
 * null.
 */
package pellevan.saykit.core

/**
 * The fullscreen ad being shown, by its network.
 */
sealed class ShowingAd(val networkName: String?)

class ShowingInterstitial(networkName: String?) : ShowingAd(networkName)

class ShowingRewarded(networkName: String?) : ShowingAd(networkName)
