/*
 * Sealed set of interstitial outcomes, so an exhaustive when over AdEvent fails to compile until a
 * new subclass is handled. Singleton objects carry no data; the classes carry the LoadedAd
 * concerned, with an error, previous ad or extras where relevant.
 */
package pellevan.saykit.core

/**
 * What happened to an interstitial, as the controller reports it to AdEventHandler.
 */
sealed class AdEvent {
    /** No interstitial could be loaded; fetch again after the backoff. */
    object FetchRequested : AdEvent()

    class Loaded(val info: LoadedAd) : AdEvent()

    /** The ad could not be shown. */
    class Failed(val info: LoadedAd, val error: LoadFailure) : AdEvent()

    class Shown(val info: LoadedAd, val displayInfo: AdExtras?) : AdEvent()

    /**
     * Carries the AdData itself, not a LoadedAd.
     */
    class RevenuePaid(val ad: AdData) : AdEvent()

    object Clicked : AdEvent()

    class Closed(val payload: LoadedAd) : AdEvent()

    /** A network callback for no ad this SDK is showing. */
    object Ignored : AdEvent()

    /** Loading a new ad for a unit that still holds info failed. */
    class ReloadFailed(val info: LoadedAd, val error: LoadFailure) : AdEvent()

    /** A unit that held previous loaded a new ad. */
    class Reloaded(val info: LoadedAd, val previous: LoadedAd?) : AdEvent()
}
