/*
 * Decides whether an interstitial or a rewarded fullscreen ad may be shown, starts shows and
 * reloads through the fullscreen ad controller, and reports each step as tracked events and shared
 * flows. showInterstitial and showRewarded first turn the place name into a key, then pass it
 * through isAdPlaceBlocked, which applies the remote-config place status, group skip windows and
 * the smart-interstitial window. They then check readiness and a minimum show interval. Only then
 * do they write per-show state into mutable fields and launch the controller's show. The close
 * handlers read that state (start times, click counts, stored callback, whether an interstitial
 * stood in for a rewarded ad), fire events and the caller's callback, reset the state and schedule
 * a reload. Reloads after the first wait one more second per retry, up to 10 seconds, and several
 * diagnostic events are throttled per place and event name.
 */
package pellevan.saykit.core

import android.os.Bundle

import kotlin.math.min
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import pellevan.saykit.SayKitAdDisplayedData
import pellevan.saykit.SayKitAdRevenuePaidData
import pellevan.saykit.SayKitAdShownData
import pellevan.saykit.SayKitInterstitialClosedCallback
import pellevan.saykit.SayKitRewardedClosedCallback

/**
 * Implements AdManager and takes scope, appState, currentDuration, the ad pools, config providers
 * and trackers from the delegated SayKitComponents.
 */
class AdManagerFullscreen(components: SayKitComponentsImpl) : AdManager, SayKitComponents by components {

    /**
     * Set from memoryInfo.freeMemoryCount() each time an interstitial is accepted or closed.
     */
    var interstitialLoadedCount = 0
    var interstitialClosedCallback: SayKitInterstitialClosedCallback? = null
    var interstitialPlace: String? = null
    /**
     * Number of consecutive non-first interstitial fetches, capped at 10; it is also the pre-fetch
     * delay in seconds.
     */
    var interstitialFetchRetries = 0
    var adTag: String? = null
    val fetchTimeouts = mutableMapOf<String, Duration>()

    /**
     * Starting point from which isSkipAfterStartReached measures, through timeDiffer, how long the
     * app has run.
     */
    var appStartTime: Duration = Duration.ZERO

    val lastFetchTimes = mutableMapOf<String, Duration>()

    /**
     * Fire-and-forget: the launched coroutine may sleep through the retry delay, so callers such
     * as onRewardedClosed return at once.
     */
    fun scheduleFetch(isFirstFetch: Boolean, lastAdValid: Boolean) {
        scope.launch { fetchRewarded(isFirstFetch, lastAdValid) }
    }

    /**
     * Set when an interstitial closes, including one that stood in for a rewarded ad; the
     * skipAfterInterstitial window is counted from here, not from the show start.
     */
    var lastInterstitialTime: Duration = Duration.ZERO
    var lastInterstitialFetchTime: Duration = Duration.ZERO
    /**
     * Non-null from an accepted show until its close handler runs; reportOverlapError uses it to
     * detect a show requested while another is on screen.
     */
    var currentAd: ShowingAd? = null
    val interstitialFetchFlow = MutableSharedFlow<SayKitAdDisplayedData>()
    val interstitialClosedFlow = MutableSharedFlow<Unit>()

    fun scheduleInterstitialFetch(isFirstFetch: Boolean, lastAdValid: Boolean) {
        scope.launch { fetchInterstitial(isFirstFetch, lastAdValid) }
    }

    var interstitialClicks = 0

    /**
     * Show-start time of a plain interstitial; it drives the minShowInterval check and the watched
     * duration in onInterstitialClosed.
     */
    var lastInterstitialShownTime: Duration = Duration.ZERO
    var interstitialSkipOffset: Duration = Duration.ZERO
    /**
     * True when the current interstitial serves a rewarded request; onInterstitialClosed then uses
     * the rewarded start time, the reward timeout and the rewarded callback.
     */
    var isRewardedShow: Boolean = false
    var isLiveReplace: Boolean = false
    /**
     * Passed into ad descriptions for interstitial tag and close events.
     */
    var rewardedTagList: List<Int>? = null
    val interstitialShownFlow = MutableSharedFlow<SayKitAdShownData>()

    /**
     * first { !it } suspends until isNoAds is false, so no load starts while ads are off. Backoff
     * trace: first fetch resets retries to 0 with no delay, and later calls wait 1 s, 2 s, and so
     * on, then 10 s from the tenth retry onward.
     */
    private suspend fun fetchInterstitial(isFirstFetch: Boolean, lastAdValid: Boolean) {
        // Wait until interstitials may be loaded at all
        appState.isNoAds.first { !it }
        if (isFirstFetch) {
            interstitialFetchRetries = 0
        } else {
            interstitialFetchRetries = min(interstitialFetchRetries + 1, 10)
            delay(interstitialFetchRetries.seconds)
        }
        // Fetch time and event are recorded before the disableInterstitial check, so they happen
        // even when no load follows.
        lastInterstitialFetchTime = currentDuration.value
        logFetchEvent("interstitial_fetch", interstitialAdsPool.loadedAds(), lastAdValid)
        // The cast gives access to the controller's dependencies and its load method, which the
        // interface does not expose here.
        val controller = fullscreenAdController as FullscreenAdControllerImpl
        if (!controller.dependencies.initSettingsProvider.settings.disableInterstitial) {
            controller.dependencies.scope.launch { controller.loadInterstitial() }
        }
    }

    /**
     * Set when a real rewarded ad closes; the skipAfterRewarded window in
     * isSkipAfterInterstitialReached starts here.
     */
    var lastRewardedShownTime: Duration = Duration.ZERO
    var lastRewardedFetchTime: Duration = Duration.ZERO
    /**
     * Start time of any rewarded request that was accepted, whether served by a rewarded ad or an
     * interstitial; used for the shared minimum interval and for the rewarded watch duration.
     */
    var lastRewardedShownTimeCheck: Duration = Duration.ZERO

    val rewardedFetchFlow = MutableSharedFlow<Unit>()

    /**
     * Same backoff as fetchInterstitial, with its own counter, but with no wait on isNoAds and no
     * disable setting.
     */
    private suspend fun fetchRewarded(isFirstFetch: Boolean, lastAdValid: Boolean) {
        if (isFirstFetch) {
            rewardedFetchRetries = 0
        } else {
            rewardedFetchRetries = min(rewardedFetchRetries + 1, 10)
            delay(rewardedFetchRetries.seconds)
        }
        lastRewardedFetchTime = currentDuration.value
        logFetchEvent("rewarded_fetch", rewardedAdsPool.loadedAds(), lastAdValid)
        val controller = fullscreenAdController as FullscreenAdControllerImpl
        controller.dependencies.scope.launch { controller.loadRewarded() }
    }

    val rewardedClosedFlow = MutableSharedFlow<Unit>()
    var rewardedClicks = 0
    var rewardedClosedCallback: SayKitRewardedClosedCallback? = null
    var rewardedPlace: String? = null
    /**
     * Passed as the reward flag to the rewarded callback when a real rewarded ad closes; cleared
     * both at show and after close.
     */
    var isRewardedClosing = false
    val adShownFlow = MutableSharedFlow<SayKitAdShownData>()
    val revenuePaidFlow = MutableSharedFlow<SayKitAdRevenuePaidData>()

    /**
     * The current show is the cross ad unit retry of a failed one (its forceShow).
     */
    var isCrossAdUnitShow = false
    var progressAtFailure = 0
    var pendingRequest: Any? = null

    /**
     * offset is kept in interstitialSkipOffset and shortens every skip window by that amount.
     */
    fun showInterstitial(place: String?, offset: Duration, forceShow: Boolean, callback: SayKitInterstitialClosedCallback?): Boolean {
        // Runs before any gate, so a request that overlaps a visible ad is reported even if it is
        // later rejected.
        reportOverlapError("Interstitial")
        if (appState.isNoAds.value) return false
        // Normalizes the place key, for example null gives "ad_interstitial_null", "  " gives
        // "ad_interstitial_empty", and " menu " gives "menu".
        val interstitialPlace = if (place == null) "ad_interstitial_null" else {
            val t = place.trim()
            if (t.isEmpty()) "ad_interstitial_empty" else t
        }
        // isAllowFake is false, so a place missing from config becomes a group place in "default"
        // and must pass that group's rules.
        if (isAdPlaceBlocked(interstitialPlace, false, offset)) return false
        if (!isMemoryCheckPassed(true)) return false
        if (!fullscreenAdController.isInterstitialReady()) {
            logThrottledEvent(interstitialPlace, "interstitial_not_loaded", null)
            return false
        }
        val currentTime = currentDuration.value
        val timeDiff = currentTime - lastInterstitialShownTime
        // The comparison is strict in favour of blocking: a second request exactly minShowInterval
        // after the last accepted one is still rejected.
        if (timeDiff <= FullscreenAdUtils.minShowInterval) return false
        // From here the request counts as accepted, and the state written below is what
        // onInterstitialClosed reads when the ad closes.
        interstitialClosedCallback = callback
        interstitialClicks = 0
        interstitialLoadedCount = memoryInfo.freeMemoryCount()
        this.interstitialPlace = interstitialPlace
        // Stamped at acceptance, so a repeat call inside the minimum interval is refused even
        // while the controller's show is still pending.
        lastInterstitialShownTime = currentTime
        interstitialSkipOffset = offset
        isRewardedShow = false
        isLiveReplace = false
        adTag = null

        // Only the loaded ad of the pair from the pool is used, for the network name and the tag
        // description.
        val interstitialBest = interstitialAdsPool.bestAd(false)?.first

        currentAd = ShowingInterstitial(interstitialBest?.ad?.networkName)

        logThrottledEvent(
            interstitialPlace,
            "interstitial_tag",
            if (interstitialBest != null) FullscreenAdUtils.describe(interstitialBest, false, false, rewardedTagList, null, null, null, null, 507) else null
        )
        val controller = fullscreenAdController as FullscreenAdControllerImpl
        if (!controller.dependencies.initSettingsProvider.settings.disableInterstitial) {
            // The show is launched on the controller's scope; true means only that the request
            // passed every gate, not that the ad has appeared.
            controller.dependencies.scope.launch { controller.showInterstitial(interstitialPlace, false, forceShow) }
        }
        return true
    }

    var interstitialWinsCount = 0

    /**
     * Unlike showInterstitial it does not check isNoAds or the memory gate, and a place missing
     * from config is let through because isAllowFake is true.
     */
    fun showRewarded(place: String?, forceShow: Boolean, callback: SayKitRewardedClosedCallback?): Boolean {
        reportOverlapError("Rewarded")
        val rewardedPlace = if (place == null) "ad_rewarded_null" else {
            val t = place.trim()
            if (t.isEmpty()) "ad_rewarded_empty" else t
        }

        if (isAdPlaceBlocked(rewardedPlace, true, Duration.ZERO)) return false
        val rewardedDecision = getRewardedDecision()
        // The replacement path does not require a ready rewarded ad; getRewardedDecision picks it
        // even when the rewarded pool is empty (RewardedNoFill).
        if (rewardedDecision is ReplaceWithInterstitial) {
            // The rewarded request is served by an interstitial
            val reason = rewardedDecision.reason
            val currentTime = currentDuration.value
            val timeDiff = currentTime - lastRewardedShownTimeCheck
            if (timeDiff <= FullscreenAdUtils.minShowInterval) return false
            if (reason == RewardReplaceReason.InterstitialWins) {
                // Counts consecutive replacements; onRewardedClosed resets it, which ends the run
                // limited by interstitial_reward_times.
                interstitialWinsCount++
            }
            val isLiveReplace = reason == RewardReplaceReason.LiveReplace
            interstitialClicks = 0
            interstitialLoadedCount = memoryInfo.freeMemoryCount()
            // The caller's callback goes into rewardedClosedCallback, not the interstitial one, so
            // onInterstitialClosed reports the outcome with a reward flag.
            interstitialPlace = rewardedPlace
            this.isRewardedShow = true
            this.isLiveReplace = isLiveReplace
            adTag = reason.value
            rewardedClosedCallback = callback
            lastRewardedShownTimeCheck = currentTime

            val interstitialBest = interstitialAdsPool.bestAd(true)?.first

            val rewardedBest = rewardedAdsPool.bestAd()?.first

            currentAd = ShowingInterstitial(interstitialBest?.ad?.networkName)

            // Records both candidates' revenue in micros, with 0 for an empty pool, plus the
            // current win count.
            EventTrackerDefaults.track(
                eventTracker,
                "sk_interstitial_reward",
                interstitialBest?.ad?.revenueMicros() ?: 0L,
                rewardedBest?.ad?.revenueMicros() ?: 0L,
                interstitialWinsCount.toLong(),
                0L,
                if (interstitialBest != null) FullscreenAdUtils.describe(interstitialBest, false, false, null, null, null, null, null, 511) else null,
                if (rewardedBest != null) FullscreenAdUtils.describe(rewardedBest, false, false, null, null, null, null, null, 511) else null,
                null,
                4670
            )
            logThrottledEvent(
                rewardedPlace,
                "interstitial_tag",
                if (interstitialBest != null) FullscreenAdUtils.describe(interstitialBest, true, isLiveReplace, rewardedTagList, null, null, null, null, 504) else null
            )
            val controller = fullscreenAdController as FullscreenAdControllerImpl
            if (!controller.dependencies.initSettingsProvider.settings.disableInterstitial) {
                // Passes true where a plain interstitial passes false, telling the controller this
                // show fills a rewarded request.
                controller.dependencies.scope.launch { controller.showInterstitial(rewardedPlace, true, forceShow) }
            }
            return true
        }
        // Real rewarded path: the ad must be ready, then the same minimum-interval rule applies.
        val rewardedAlreadyLoaded = fullscreenAdController.isRewardedReady()
        if (!rewardedAlreadyLoaded) {
            logThrottledEvent(rewardedPlace, "rewarded_not_loaded", null)
            return false
        }
        val currentTime = currentDuration.value
        val timeDiff = currentTime - lastRewardedShownTimeCheck
        if (timeDiff <= FullscreenAdUtils.minShowInterval) return false
        rewardedClosedCallback = callback
        rewardedClicks = 0
        this.rewardedPlace = rewardedPlace
        isRewardedClosing = false
        lastRewardedShownTimeCheck = currentTime

        val rewardedBest = rewardedAdsPool.bestAd()?.first

        currentAd = ShowingRewarded(rewardedBest?.ad?.networkName)

        logThrottledEvent(
            rewardedPlace,
            "rewarded_tag",
            if (rewardedBest != null) FullscreenAdUtils.describe(rewardedBest, false, false, null, null, null, null, null, 511) else null
        )
        val controller = fullscreenAdController as FullscreenAdControllerImpl
        controller.dependencies.scope.launch { controller.showRewarded(rewardedPlace, forceShow) }
        return true
    }

    /**
     * Close sequence: events, watch time, session state, caller callback, shown flow, then reset
     * and reload. Duration runs from show start, for example a show accepted at 100 s and closed
     * at 135.8 s reports 35 whole seconds.
     */
    suspend fun onRewardedClosed(loadedAd: LoadedAd) {
        val adDescription = FullscreenAdUtils.describe(loadedAd, false, false, null, null, null, null, null, 511)
        val now = currentDuration.value
        val duration = now - lastRewardedShownTimeCheck
        if (rewardedClicks > 0) {
            EventTrackerDefaults.track(eventTracker, "rewarded_click", rewardedClicks.toLong(), 0L, 0L, 0L, adDescription, null, null, 7102)
        }
        EventTrackerDefaults.track(eventTracker, "rewarded_close", duration.inWholeSeconds, 0L, 0L, 0L, adDescription, null, null, 7102)
        watchTimeTracker.onAdWatched(duration.inWholeSeconds.toInt())
        adSessionState.onAdClosed(AdType.Rewarded)
        // The callback is cleared right after the call, so a second close event cannot reward
        // twice.
        callRewardedClosedCallback(isRewardedClosing, rewardedClosedCallback)
        rewardedClosedCallback = null
        adShownFlow.emit(
            SayKitAdShownData(
                currentDateTime.value,
                loadedAd.ad.networkName,
                loadedAd.ad.creativeId,
            )
        )
        lastRewardedShownTime = now
        // A real rewarded close ends the current run of interstitial replacements.
        interstitialWinsCount = 0
        rewardedClicks = 0
        rewardedPlace = null
        isRewardedClosing = false
        currentAd = null
        // Passing true makes the reload a first fetch, so it starts without delay and resets the
        // retry counter.
        scheduleFetch(true, loadedAd.isValid())
    }

    suspend fun onInterstitialClosed(loadedAd: LoadedAd) {
        val now = currentDuration.value
        val duration = now - if (isRewardedShow) lastRewardedShownTimeCheck else lastInterstitialShownTime
        val adDescription = FullscreenAdUtils.describe(loadedAd, isRewardedShow, isLiveReplace, rewardedTagList, null, null, null, null, 504)
        // An interstitial shown instead of a rewarded ad grants the reward only after the configured time
        val rewardReceived = duration >= remoteConfigProvider.config.ads_settings.interstitial_reward_timeout.toDuration(DurationUnit.SECONDS)
        if (isRewardedShow && rewardReceived) {
            EventTrackerDefaults.track(eventTracker, "rewarded_received", 0L, 0L, 1L, 0L, adDescription, null, null, 6910)
        }
        if (interstitialClicks > 0) {
            EventTrackerDefaults.track(eventTracker, "interstitial_click", interstitialClicks.toLong(), 0L, 0L, 0L, adDescription, null, null, 7102)
        }
        EventTrackerDefaults.track(eventTracker, "interstitial_close", duration.inWholeSeconds, 0L, 0L, 0L, adDescription, null, null, 7102)
        watchTimeTracker.onAdWatched(duration.inWholeSeconds.toInt())
        adSessionState.onAdClosed(AdType.Interstitial)
        // Only one callback fires per close, chosen by the mode set at show time; isRewardedShow
        // and isLiveReplace are not reset here and are overwritten by the next show.
        if (isRewardedShow) {
            callRewardedClosedCallback(rewardReceived, rewardedClosedCallback)
            rewardedClosedCallback = null
        } else {
            callInterstitialClosedCallback(interstitialClosedCallback)
            interstitialClosedCallback = null
        }
        interstitialShownFlow.emit(
            SayKitAdShownData(
                currentDateTime.value,
                loadedAd.ad.networkName,
                loadedAd.ad.creativeId,
            )
        )
        lastInterstitialTime = now
        interstitialClicks = 0
        interstitialLoadedCount = memoryInfo.freeMemoryCount()
        interstitialPlace = null
        currentAd = null
        // A first fetch again: no delay, and the interstitial retry counter starts over.
        scheduleInterstitialFetch(true, loadedAd.isValid())
    }

    /**
     * A caller's callback that throws is recorded and tracked, so the close handler still goes on
     * to emit and reset.
     */
    fun callInterstitialClosedCallback(callback: SayKitInterstitialClosedCallback?) {
        if (callback != null) {
            try {
                callback.invoke()
            } catch (e: Throwable) {
                crashReporter.recordException(e)
                EventTrackerDefaults.track(eventTracker, "sk_exception", 0L, 0L, 0L, 0L, "[AdManagerFullscreen][callInterstitialClosedCallback]", e.message, null, 5118)
            }
        }
    }

    fun callRewardedClosedCallback(rewarded: Boolean, callback: SayKitRewardedClosedCallback?) {
        if (callback != null) {
            try {
                callback.invoke(rewarded)
            } catch (e: Throwable) {
                crashReporter.recordException(e)
                EventTrackerDefaults.track(
                    eventTracker,
                    "sk_exception",
                    0L, 0L, 0L, 0L,
                    "[AdManagerFullscreen][callRewardedClosedCallback] rewarded=$rewarded",
                    e.message,
                    null,
                    5118
                )
            }
        }
    }

    /**
     * Order of rules: feature off, or no interstitial loaded, gives a rewarded ad; no rewarded
     * loaded gives RewardedNoFill. With interstitial_reward_times 2, wins 0 and 1 allow a replace
     * only when interstitial revenue is strictly higher, and a tie shows the rewarded ad. At 2
     * wins it falls through to a rewarded ad. Times 0 replaces only when live replace is on, and a
     * negative value always shows the rewarded ad.
     */
    fun getRewardedDecision(): RewardedDecision {
        val settings = remoteConfigProvider.config.ads_settings
        if (!BooleanFlags.isTrue(settings.interstitial_reward_enabled)) {
            return ShowRewarded
        }

        val interstitialBest = interstitialAdsPool.bestAd(true)?.first ?: return ShowRewarded

        val rewardedBest: LoadedAd = rewardedAdsPool.bestAd()?.first ?: return ReplaceWithInterstitial(
            RewardReplaceReason.RewardedNoFill
        )
        val rewardTimes = settings.interstitial_reward_times

        if (rewardTimes > 0 && interstitialWinsCount < rewardTimes) {
            val isInterstitialWin = interstitialBest.ad.revenue > rewardedBest.ad.revenue
            if (isInterstitialWin) {
                return ReplaceWithInterstitial(
                    RewardReplaceReason.InterstitialWins
                )
            }
            return ShowRewarded
        }
        if (rewardTimes == 0) {
            if (adSessionState.isLiveReplaceEnabled) {
                return ReplaceWithInterstitial(
                    RewardReplaceReason.LiveReplace
                )
            }
        }
        return ShowRewarded
    }

    @JvmName("isSkipAfterStartReached")
    fun isSkipAfterStartReached(adsGroup: AdsGroup, offset: Duration, place: String?): Boolean {
        val sinceStart = timeDiffer.getDiff(appStartTime)
        var skipDuration = adsGroup.skipAfterFirstAppStart.value
        // In the first session with a positive first-start window, that window applies until the
        // first interstitial is marked shown; otherwise skipAfterStart applies.
        if (appState.sessionCount <= 1 && skipDuration > Duration.ZERO) {
            if (appState.isFirstInterstitialShown) {
                skipDuration = adsGroup.skipAfterStart.value
            }
        } else {
            skipDuration = adsGroup.skipAfterStart.value
        }
        // The offset shortens the window: with a 60 s window and a 10 s offset, 45 s after start
        // is blocked and 51 s is allowed.
        if (sinceStart <= skipDuration - offset) {
            if (place != null) {
                logThrottledEvent(place, "ads_skip_start", null)
            }
            return true
        }
        return false
    }

    /**
     * Fails only when the free-memory count is between 1 and the configured threshold; 0 or less
     * passes, and a threshold of 0 or less never fails.
     */
    fun isMemoryCheckPassed(isInterstitial: Boolean): Boolean {
        val memCheckConfig = remoteConfigProvider.config.runtime
        if (!BooleanFlags.isTrue(memCheckConfig.ads_free_memory_check_enabled))
            return true

        val freeMemCount = memoryInfo.freeMemoryCount()
        if (freeMemCount in 1..memCheckConfig.ads_free_memory_count) {
            if (isInterstitial) {
                EventTrackerDefaults.track(eventTracker, "interstitial_memory_skip", freeMemCount.toLong(), 0L, 0L, 0L, null, null, null, 8126)
            }
            return false
        }
        return true
    }

    /**
     * Same gates as showInterstitial, apart from the overlap report and the minimum interval, and
     * no show state is written. isAdPlaceBlocked can still log events and set
     * appState.isFirstInterstitialShown.
     */
    fun canShowInterstitial(place: String?, offset: Duration): Boolean {
        if (appState.isNoAds.value) return false
        val interstitialPlace = if (place == null) "ad_interstitial_null" else {
            val t = place.trim()
            if (t.isEmpty()) "ad_interstitial_empty" else t
        }
        if (isAdPlaceBlocked(interstitialPlace, false, offset)) return false
        if (!isMemoryCheckPassed(true)) return false
        return fullscreenAdController.isInterstitialReady()
    }

    /**
     * Returns null after recording the failure, so logFetchEvent still sends its event, without ad
     * descriptions.
     */
    fun serializeListOfStrings(list: ArrayList<String>): String? = try {
        jsonSerializer.serializeStrings(list)
    } catch (e: Throwable) {
        crashReporter.recordException(e)
        EventTrackerDefaults.track(
            eventTracker,
            "sk_exception",
            0L, 0L, 0L, 0L,
            "[AdManagerFullscreen][serializeListOfStrings] list=$list",
            e.message,
            null,
            5118
        )
        null
    }

    fun isAdPlaceBlocked(place: String, isAllowFake: Boolean, offset: Duration): Boolean {
        var adsPlace = remoteConfigProvider.config.findAdsPlace(place)
        if (adsPlace == null) {
            logThrottledEvent(place, "ads_place_not_found", null)
            // A missing place is allowed outright for rewarded requests, while interstitial
            // requests fall back to the "default" group.
            adsPlace = if (isAllowFake) {
                AdsPlace(place, "default", AdsPlaceStatusOn())
            } else {
                AdsPlace(place, "default", AdsPlaceStatusGroup())
            }
        }
        return when (adsPlace.status) {
            is AdsPlaceStatusOn -> false
            is AdsPlaceStatusOff -> {
                logThrottledEvent(place, "ads_off", null)
                true
            }
            is AdsPlaceStatusGroup -> {
                val rawPlacementAdsGroup = adsPlace.group
                var placementAdsGroup = remoteConfigProvider.config.findAdsGroup(rawPlacementAdsGroup)

                // Values set at runtime replace the group's skip durations
                val adsGroupOverride = adSessionState.adsGroupOverride
                // If any override is set, all four skip windows are replaced and the unset ones
                // become zero, so overriding only skipAfterStart to 30 s turns
                // skipAfterInterstitial into zero.
                if (adsGroupOverride.skipAfterInterstitial != null || adsGroupOverride.skipAfterStart != null ||
                    adsGroupOverride.skipAfterRewarded != null || adsGroupOverride.skipAfterFirstAppStart != null
                ) {
                    val skipAfterInterstitial = DurationSetting(
                        adsGroupOverride.skipAfterInterstitial?.toDuration(DurationUnit.SECONDS) ?: Duration.ZERO
                    )
                    val skipAfterRewarded = DurationSetting(
                        adsGroupOverride.skipAfterRewarded?.toDuration(DurationUnit.SECONDS) ?: Duration.ZERO
                    )
                    val skipAfterFirstAppStart = DurationSetting(
                        adsGroupOverride.skipAfterFirstAppStart?.toDuration(DurationUnit.SECONDS) ?: Duration.ZERO
                    )
                    val skipAfterStart = DurationSetting(
                        adsGroupOverride.skipAfterStart?.toDuration(DurationUnit.SECONDS) ?: Duration.ZERO
                    )
                    placementAdsGroup = if (placementAdsGroup == null) {
                        // With overrides, a group absent from config is built from them instead of
                        // blocking the place.
                        AdsGroup(
                            skipAfterInterstitial = skipAfterInterstitial,
                            skipAfterRewarded = skipAfterRewarded,
                            skipAfterFirstAppStart = skipAfterFirstAppStart,
                            skipAfterStart = skipAfterStart
                        )
                    } else {
                        placementAdsGroup.copy(
                            skipAfterInterstitial = skipAfterInterstitial,
                            skipAfterRewarded = skipAfterRewarded,
                            skipAfterFirstAppStart = skipAfterFirstAppStart,
                            skipAfterStart = skipAfterStart
                        )
                    }
                }
                // A group place whose group cannot be found or built is blocked, and the miss is
                // logged under the group name.
                if (placementAdsGroup == null) {
                    rawPlacementAdsGroup?.let { logThrottledEvent(it, "ads_group_not_found", null) }
                    true
                } else if (isSmartInterstitialBlocked(placementAdsGroup, place) ||
                    isSkipAfterStartReached(placementAdsGroup, offset, place)
                ) {
                    true
                } else {
                    // The flag is set the first time a group place passes the smart and start
                    // checks, before the interval check and before any ad appears. From then on
                    // isSkipAfterStartReached uses skipAfterStart.
                    if (!appState.isFirstInterstitialShown) {
                        appState.isFirstInterstitialShown = true
                        val firstShow = appState.sessionCount
                        val delay = placementAdsGroup.skipAfterFirstAppStart.value
                        if (firstShow <= 1 && delay > Duration.ZERO && place != null) {
                            EventTrackerDefaults.track(
                                eventTracker,
                                "sk_first_inter_shown",
                                delay.inWholeSeconds,
                                firstShow.toLong(),
                                0L, 0L,
                                null, null, null,
                                7998
                            )
                        }
                    }
                    // The last gate, both for an ordinary placement and for the first-ever pass.
                    isSkipAfterInterstitialReached(placementAdsGroup, offset, place)
                }
            }
            else -> true
        }
    }

    @JvmName("isSkipAfterInterstitialReached")
    fun isSkipAfterInterstitialReached(adsGroup: AdsGroup, offset: Duration, place: String?): Boolean {
        val now = currentDuration.value
        if (now - lastInterstitialTime > adsGroup.skipAfterInterstitial.value - offset &&
            now - lastRewardedShownTime > adsGroup.skipAfterRewarded.value - offset
        ) {
            return false
        }
        if (place != null) {
            logThrottledEvent(place, "ads_skip", null)
        }
        return true
    }

    /**
     * Blocks only when every enabling condition holds and the player is still early. With a 120 s
     * delay and a 2-session maximum, 100 s of play in session 1 is blocked and logs
     * ads_skip_smart.
     */
    fun isSmartInterstitialBlocked(adsGroup: AdsGroup, place: String?): Boolean {
        if (!adsGroup.smartEnabled.value) return false
        if (!initSettingsProvider.settings.enableSmartInterstitials) return false
        val config = remoteConfigProvider.config
        if (BooleanFlags.isTrue(config.runtime.disable_smart)) return false
        if (!appState.isSmartInterstitialAllowed()) return false
        val adsSettings = config.ads_settings
        val playTime = playTimeTracker.playTime
        if (playTime > adsSettings.smart_interstitial_delay.toDuration(DurationUnit.SECONDS)) return false
        if (appState.sessionCount > adsSettings.smart_interstitial_max_sessions) return false
        if (place != null) {
            logThrottledEvent(place, "ads_skip_smart", null)
        }
        return true
    }

    /**
     * Sends 1 or 0 flags for "any loaded ad invalid" and "last closed ad valid", plus the JSON
     * list of ad descriptions, or null if no ad is loaded.
     */
    fun logFetchEvent(event: String, ads: List<LoadedAd>, lastAdValid: Boolean) {
        val hasInvalidAd = if (ads.any { !it.isValid() }) 1L else 0L
        val lastAdValidValue = if (lastAdValid) 1L else 0L
        val descriptions = ArrayList<String>(ads.size)
        for (ad in ads) {
            descriptions.add(FullscreenAdUtils.describe(ad, false, false, null, null, null, null, null, 511))
        }
        EventTrackerDefaults.track(
            eventTracker,
            event,
            hasInvalidAd,
            lastAdValidValue,
            0L, 0L,
            if (descriptions.isEmpty()) null else serializeListOfStrings(descriptions),
            null,
            null,
            6974
        )
    }

    /**
     * Logs the Firebase Analytics ad_impression event only for positive revenue, in USD; the
     * format, platform, source and unit fields are added only when full data is enabled in config.
     */
    fun logAdImpression(value: Double, ad: String, provider: String, adType: String) {
        val remoteConf = remoteConfigProvider.config.runtime
        if (BooleanFlags.isTrue(remoteConf.disable_firebase_ad_impression)) return
        if (value <= 0.0) return
        val bundle = Bundle()
        bundle.putDouble("value", value)
        bundle.putString("currency", "USD")
        if (BooleanFlags.isTrue(remoteConf.firebase_ad_impression_full_data)) {
            bundle.putString("ad_format", adType)
            bundle.putString("ad_platform", "appLovin")
            bundle.putString("ad_source", provider)
            bundle.putString("ad_unit_name", ad)
        }
        firebaseAnalyticsProvider.analytics.logEvent("ad_impression", bundle)
    }

    /**
     * Only reports an overlap; the new show request is not blocked by it.
     */
    fun reportOverlapError(place: String?) {
        if (BooleanFlags.isTrue(remoteConfigProvider.config.runtime.disable_ad_overlap_check)) return
        val adType = (currentAd ?: return)
        when (adType) {
            is ShowingInterstitial -> EventTrackerDefaults.track(
                eventTracker, "sk_error", 0L, 0L, 0L, 0L, "Interstitial ad is showing now", place, null, 5118
            )
            is ShowingRewarded -> EventTrackerDefaults.track(
                eventTracker, "sk_error", 0L, 0L, 0L, 0L, "Rewarded ad is showing now", place, null, 5118
            )
        }
    }

    /**
     * Rewarded counterpart of interstitialFetchRetries, driving fetchRewarded's delay.
     */
    var rewardedFetchRetries = 0

    val throttledEventTimes = mutableMapOf<String, Duration>()

    /**
     * Key is place and event, for example "menu_ads_skip". The first occurrence is sent and
     * stamped, and repeats are dropped until eventThrottleInterval has passed since the last event
     * sent; dropped calls do not move the stamp.
     */
    fun logThrottledEvent(ad: String, event: String, data: String?) {
        val key = "${ad}_$event"
        val now = currentDuration.value
        val lastEventTime = throttledEventTimes[key]

        if (lastEventTime == null) {
            throttledEventTimes[key] = now
        } else if (now - lastEventTime < FullscreenAdUtils.eventThrottleInterval()) {
            return
        } else {
            throttledEventTimes[key] = now
        }
        EventTrackerDefaults.track(eventTracker, event, 0L, 0L, 0L, 0L, ad, data, null, 5118)
    }
}
