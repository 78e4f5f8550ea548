/*
 * Each configured interstitial ad unit gets its own MaxInterstitialAd, while the single rewarded
 * unit uses the shared MaxRewardedAd instance; both are built lazily from the init settings on
 * first use. A load records a request time for each ad unit, and the load callbacks put LoadedAd
 * entries into the container's pools, replacing any earlier entry for that unit. A show picks the
 * pool's best ad and remembers it as the showing ad. The display, hide and failure callbacks use
 * that remembered ad to remove it from its pool and report the outcome. Events are launched on the
 * container's scope, so a callback returns before the handler runs.
 */
package pellevan.saykit.core

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Loads and shows the fullscreen ads through the network, keeps the loaded ones in the pools, and
 * turns the network's callbacks into AdEvents for AdEventHandler, and into the rewarded close and
 * reward for the ad manager.
 */
class FullscreenAdControllerImpl(val dependencies: SayKitComponentsImpl) : FullscreenAdController {
    private val adManager get() = dependencies.adManager
    /**
     * Lazy, so the ad manager is read only when the first event is handled.
     */
    private val handler by lazy { AdEventHandler(dependencies.adManager) }
    /**
     * For each ad unit, holds the clock time of its latest load request, which fills
     * providerRequestTime when the ad loads; a new request overwrites it.
     */
    private val requestTimes = mutableMapOf<String, kotlin.time.Duration>()
    /**
     * This is the interstitial whose show is in progress; callbacks that arrive while it is null
     * are reported as Ignored.
     */
    private var showingInterstitial: LoadedAd? = null
    private var showingRewarded: LoadedAd? = null
    /**
     * Set after the first load failure of a round so that only one FetchRequested is sent;
     * loadInterstitial clears it.
     */
    private var fetchRequested = false

    /**
     * Builds one ad object per configured unit, each with its own listener; an empty id list gives
     * no objects, so loads do nothing.
     */
    private val interstitials by lazy {
        dependencies.initSettingsProvider.settings.interstitialAdUnitIds.map { adUnitId ->
            MaxInterstitialAd(adUnitId, dependencies.context).apply {
                setListener(InterstitialListener())
                setRevenueListener { handle(AdEvent.RevenuePaid(it.toAdData(AdType.Interstitial))) }
            }
        }
    }

    /**
     * Null when no rewarded unit is configured, in which case loadRewarded does nothing.
     */
    private val rewarded by lazy {
        dependencies.initSettingsProvider.settings.rewardedAdUnitId?.let { adUnitId ->
            MaxRewardedAd.getInstance(adUnitId, dependencies.context).apply {
                setListener(RewardedListener())
                setRevenueListener { handle(AdEvent.RevenuePaid(it.toAdData(AdType.Rewarded))) }
            }
        }
    }

    /**
     * An ad past its hour does not make this true, even while it is still in the pool.
     */
    override fun isInterstitialReady() = dependencies.interstitialAdsPool.bestAd() != null

    override fun isRewardedReady() = dependencies.rewardedAdsPool.bestAd() != null

    fun loadInterstitial() {
        fetchRequested = false
        // Every unit is requested at once, and each answers through its own listener.
        for (ad in interstitials) {
            requestTimes[ad.adUnitId] = dependencies.currentDuration.value
            ad.loadAd()
        }
    }

    fun loadRewarded() {
        val ad = rewarded ?: return
        requestTimes[ad.adUnitId] = dependencies.currentDuration.value
        ad.loadAd()
    }

    /**
     * Shows the best loaded interstitial; forceShow marks the cross ad unit retry.
     */
    fun showInterstitial(place: String, @Suppress("UNUSED_PARAMETER") isRewarded: Boolean, forceShow: Boolean) {
        // If the pool has no valid ad, the method returns before any state is changed.
        val ad = dependencies.interstitialAdsPool.bestAd()?.first ?: return
        adManager.isCrossAdUnitShow = forceShow
        showingInterstitial = ad
        // Each unit has its own ad object, so the show goes through the object whose unit matches
        // the chosen pool entry.
        interstitials.first { it.adUnitId == ad.ad.adUnitId }.showAd(place)
    }

    fun showRewarded(place: String, forceShow: Boolean) {
        val ad = dependencies.rewardedAdsPool.bestAd()?.first ?: return
        adManager.isCrossAdUnitShow = forceShow
        showingRewarded = ad
        rewarded?.showAd(place)
    }

    /**
     * When no request was recorded, the request time falls back to now, which makes the measured
     * load time zero.
     */
    private fun loaded(ad: MaxAd, type: AdType) = LoadedAd(
        ad.toAdData(type),
        providerRequestTime = requestTimes[ad.adUnitId] ?: dependencies.currentDuration.value,
        providerResponseTime = dependencies.currentDuration.value,
    )

    /**
     * When the ad's hour runs out while it is still in its pool, its kind is fetched again.
     */
    private fun refetchWhenExpired(info: LoadedAd, pool: LoadedAdsCache, fetch: (Boolean, Boolean) -> Unit) {
        // For example, an ad loaded at minute 5 is checked at minute 65. A fetch is scheduled only
        // if the pool still holds that same object; a newer load for the unit has already replaced
        // it otherwise.
        dependencies.scope.launch {
            delay(LoadedAd.VALID_FOR)
            if (pool.find(info.ad.adUnitId) === info) fetch(true, false)
        }
    }

    private fun handle(event: AdEvent) {
        dependencies.scope.launch { handler.handle(event) }
    }

    private inner class InterstitialListener : MaxAdListener {
        override fun onAdLoaded(ad: MaxAd) {
            val info = loaded(ad, AdType.Interstitial)
            val previous = dependencies.interstitialAdsPool.put(info)
            // put returns the entry it displaced, so a load for a unit that already had an ad is
            // reported as Reloaded together with the old ad.
            handle(if (previous == null) AdEvent.Loaded(info) else AdEvent.Reloaded(info, previous))
            refetchWhenExpired(info, dependencies.interstitialAdsPool, adManager::scheduleInterstitialFetch)
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            val previous = dependencies.interstitialAdsPool.find(adUnitId)
            // A failure while an older ad for the unit is still pooled reports only ReloadFailed,
            // and the old ad stays usable.
            if (previous != null) return handle(AdEvent.ReloadFailed(previous, LoadFailureData(error.code)))
            // The first failure of a round of loads asks for the one refetch, which loads every unit again.
            if (!fetchRequested) handle(AdEvent.FetchRequested)
            fetchRequested = true
        }

        override fun onAdDisplayed(ad: MaxAd) {
            val info = showingInterstitial ?: return handle(AdEvent.Ignored)
            // Removed on display so the same loaded ad is not picked for the next show.
            dependencies.interstitialAdsPool.remove(info)
            handle(AdEvent.Shown(info, null))
        }

        override fun onAdHidden(ad: MaxAd) {
            val info = showingInterstitial ?: return handle(AdEvent.Ignored)
            // Cleared on hide so that any later callbacks for this show are reported as Ignored.
            showingInterstitial = null
            handle(AdEvent.Closed(info))
        }

        override fun onAdClicked(ad: MaxAd) = handle(AdEvent.Clicked)

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            val info = showingInterstitial ?: return handle(AdEvent.Ignored)
            showingInterstitial = null
            dependencies.interstitialAdsPool.remove(info)
            // The cross ad unit flag that showInterstitial set goes into the failure data.
            handle(AdEvent.Failed(info, LoadFailureData(error.code, adManager.isCrossAdUnitShow)))
        }
    }

    private inner class RewardedListener : MaxRewardedAdListener {
        override fun onAdLoaded(ad: MaxAd) {
            val info = loaded(ad, AdType.Rewarded)
            // Unlike interstitials, rewarded loads send no AdEvent; they only store the pool entry
            // and set up the expiry refetch.
            dependencies.rewardedAdsPool.put(info)
            refetchWhenExpired(info, dependencies.rewardedAdsPool, adManager::scheduleFetch)
        }

        /**
         * Every rewarded load failure schedules a fetch with (false, false); no once-per-round
         * guard applies here.
         */
        override fun onAdLoadFailed(adUnitId: String, error: MaxError) = adManager.scheduleFetch(false, false)

        override fun onAdDisplayed(ad: MaxAd) {
            showingRewarded?.let { dependencies.rewardedAdsPool.remove(it) }
        }

        override fun onUserRewarded(ad: MaxAd) {
            // The reward only sets the manager's flag; the end of the show is reported by close
            // below.
            adManager.isRewardedClosing = true
        }

        override fun onAdHidden(ad: MaxAd) = close()

        override fun onAdClicked(ad: MaxAd) {
            adManager.rewardedClicks++
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            showingRewarded?.let { dependencies.rewardedAdsPool.remove(it) }
            close()
        }

        /**
         * Both hide and display failure end here. Because showingRewarded is cleared first, a
         * second call does nothing, so a failed display followed by a hide reports one close.
         */
        private fun close() {
            val info = showingRewarded ?: return
            showingRewarded = null
            dependencies.scope.launch { adManager.onRewardedClosed(info) }
        }
    }
}
