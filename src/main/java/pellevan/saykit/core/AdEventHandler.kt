/*
 * Routes fullscreen ad events to handlers that update shared state on the AdManagerFullscreen
 * owner, send analytics events, notify host callbacks and publish data to flows. A Shown event
 * stores the show time and tag list on the owner, tracks the impression and revenue, and emits
 * displayed data. A Failed event resets the owner's show state and may retry through the cross ad
 * unit. Otherwise it tracks the failure, fires the pending closed callback and schedules a new
 * fetch. Failed reuses the rewardedTagList that Shown stored, so the failure event carries the
 * tags from the last show.
 */
package pellevan.saykit.core

import kotlin.time.Duration

import pellevan.saykit.SayKitAdDisplayedData
import pellevan.saykit.SayKitAdRevenuePaidData

// The last argument of the EventTrackerDefaults, AdEventParams and ImpressionParams calls is the default-argument mask.
internal class AdEventHandler(
    private val owner: AdManagerFullscreen,
) {
    /**
     * Each AdEvent subtype has exactly one branch. Clicked only increments the owner's click
     * count, and Ignored does nothing.
     */
    suspend fun handle(event: AdEvent) {
        when (event) {
            is AdEvent.FetchRequested -> owner.scheduleInterstitialFetch(false, false)
            is AdEvent.Loaded -> event.handle()
            is AdEvent.Failed -> event.handle()
            is AdEvent.Shown -> event.handle()
            is AdEvent.RevenuePaid -> event.handle()
            is AdEvent.Clicked -> owner.interstitialClicks++
            is AdEvent.Closed -> owner.onInterstitialClosed(event.payload)
            is AdEvent.Ignored -> { }
            is AdEvent.ReloadFailed -> event.handle()
            is AdEvent.Reloaded -> event.handle()
        }
    }

    /**
     * Handles a completed show, using the ad info and displayInfo carried by the event.
     */
    private suspend fun AdEvent.Shown.handle() {
        // This runs before the counters are read further down, so those reads see whatever this
        // call updated.
        owner.host.adCounters().onAdShown(AdType.Interstitial, owner.isRewardedShow)

        val lastInterstitialTime = owner.host.currentDuration.value

        val callbacks = owner.host.adCallbacks()
        // The tags are read while holding the callbacks' lock, so the four fields are taken in a
        // single read.
        val tags = synchronized(callbacks.lock) {
            callbacks.currentTags
        }
        var tagList: List<Int>? = null
        // tagList stays null when all four tags are null. Otherwise the nulls are dropped in the
        // order first, second, third, fourth; for example, first=3 and third=7 give [3, 7].
        if (tags.first != null || tags.fourth != null || tags.second != null || tags.third != null) {
            tagList = listOfNotNull(tags.first, tags.second, tags.third, tags.fourth)
        }

        // Progress made since the last failure. With progressAtFailure 4 and current 10 this
        // reports 6.
        val progress = owner.host.progressTracker().current() - owner.progressAtFailure

        // Only ads from other ad units are reported alongside the impression. A cached ad with the
        // same adUnitId as the shown one is excluded.
        val otherLoadedAds = owner.host.adCache().loadedAds()
            .filter { loadedAd ->
                loadedAd.ad.adUnitId != info.ad.adUnitId
            }

        owner.lastInterstitialTime = lastInterstitialTime
        // This is kept on the owner so that a later Failed event can attach the same tags to its
        // failure event.
        owner.rewardedTagList = tagList

        val impressionCount = owner.host.adCounters().impressionCount
        val sessionImpressionCount = owner.host.adCounters().sessionImpressionCount
        val displayCount = owner.host.adCounters().displayCount
        val sessionDisplayCount = owner.host.adCounters().sessionDisplayCount

        EventTrackerDefaults.track(
            owner.host.eventTracker,
            "interstitial_imp",
            0L,
            0L,
            progress.toLong(),
            0L,
            ImpressionParams.create(
                info.ad,
                owner.isRewardedShow,
                owner.isCrossAdUnitShow,
                info.aiResultReason,
                info.creativeCompoundId,
                info.aiScore,
                null,
                tagList,
                null,
                info.waterfallId,
                info.biddingFloorPrice,
                otherLoadedAds,
                displayInfo,
                impressionCount,
                sessionImpressionCount,
                displayCount,
                sessionDisplayCount,
                info.loadIndex,
                160,
            ),
            owner.interstitialPlace,
            null,
            4862,
        )

        // The same info.ad.revenue value feeds the revenue tracker, the show tracker, the
        // impression log and the displayed-data flow.
        owner.host.revenueTracker().add(info.ad.revenue)
        owner.host.adShowTracker().onAdShown(false, lastInterstitialTime, info.ad.revenue)

        owner.host.adCallbacks().onAdShown(
            AdType.Interstitial,
            info,
            owner.interstitialPlace,
            impressionCount,
            sessionImpressionCount,
        )

        owner.host.interstitialLostTracker().interstitialShown()

        owner.logAdImpression(
            info.ad.revenue,
            info.ad.adUnitId,
            info.ad.networkName,
            info.ad.revenuePrecision(),
        )
        // This suspends on the flow emission, so handle() for a Shown event returns only after it.
        owner.interstitialFetchFlow.emitSafely(
            SayKitAdDisplayedData(
                info.ad.revenue,
                info.ad.adUnitId,
                info.ad.networkName,
                info.ad.creativeId,
            )
        )
    }

    /**
     * Handles a fresh load: it counts the load, tracks interstitial_loaded with the load time, and
     * notifies callbacks with the reload flag set to false.
     */
    private fun AdEvent.Loaded.handle() {
        owner.host.adCounters().onAdLoaded(AdType.Interstitial)

        val loadCount = owner.host.adCounters().loadCount
        val sessionLoadCount = owner.host.adCounters().sessionLoadCount

        // For a network load, the time is the provider's response minus its request; for example,
        // a request at 2s and a response at 5s give 3s. Otherwise it is the time since the owner's
        // last fetch. inWholeSeconds truncates, so 2.9s is reported as 2.
        val loadTime = if (info.fromNetwork) {
            info.providerResponseTime - info.providerRequestTime
        } else {
            owner.host.timeDiffer.getDiff(owner.lastInterstitialFetchTime)
        }

        EventTrackerDefaults.track(
            owner.host.eventTracker,
            "interstitial_loaded",
            loadTime.inWholeSeconds,
            0L,
            0L,
            0L,
            AdEventParams.create(info, false, false, null, null, null, loadCount, sessionLoadCount, 415),
            null,
            null,
            7102,
        )
        owner.host.adCallbacks().onAdLoaded(
            AdType.Interstitial,
            info,
            false,
            loadCount,
            sessionLoadCount,
        )
    }

    /**
     * Handles a reload. Unlike Loaded, it does not call onAdLoaded on the counters, and it passes
     * true as the reload flag to the callbacks.
     */
    private fun AdEvent.Reloaded.handle() {
        val loadCount = owner.host.adCounters().loadCount
        val sessionLoadCount = owner.host.adCounters().sessionLoadCount

        // This is the time since the previous ad's provider response. It is zero when there is no
        // previous ad, and in that case no second parameter set is attached.
        val loadTime = if (previous != null) {
            owner.host.timeDiffer.getDiff(previous.providerResponseTime)
        } else {
            Duration.ZERO
        }

        EventTrackerDefaults.track(
            owner.host.eventTracker,
            "interstitial_reloaded",
            1L,
            loadTime.inWholeSeconds,
            0L,
            0L,
            AdEventParams.create(info, false, false, null, null, null, null, null, 511),
            if (previous != null) {
                AdEventParams.create(previous, false, false, null, null, null, null, null, 511)
            } else {
                null
            },
            null,
            4926,
        )
        owner.host.adCallbacks().onAdLoaded(
            AdType.Interstitial,
            info,
            true,
            loadCount,
            sessionLoadCount,
        )
    }

    /**
     * Forwards the paid revenue of the ad to the owner's revenue flow and does nothing else.
     */
    private suspend fun AdEvent.RevenuePaid.handle() {
        owner.revenuePaidFlow.emitSafely(
            SayKitAdRevenuePaidData(
                ad.adUnitId,
                ad.revenue,
                ad.networkPlacement,
            )
        )
    }

    /**
     * Handles a failed show: it clears the owner's show state, tries the cross ad unit, and
     * otherwise reports the failure and refetches.
     */
    private fun AdEvent.Failed.handle() {
        // Saved before the place is cleared so that the retry below can reuse it.
        val place = owner.interstitialPlace
        // Clicks, the current place, the pending request and the current ad are all cleared, and
        // the progress at the time of failure is stored for the next impression's progress value.
        owner.interstitialClicks = 0
        owner.progressAtFailure = owner.host.progressTracker().current()
        owner.interstitialPlace = null
        owner.pendingRequest = null
        owner.currentAd = null

        // Only the shown-time check for the type that was being shown is reset.
        if (owner.isRewardedShow) {
            owner.lastRewardedShownTimeCheck = Duration.ZERO
        } else {
            owner.lastInterstitialShownTime = Duration.ZERO
        }

        val failure = error as LoadFailureData
        // A retry happens only when the failure allows a fallback and the cross ad unit setting is
        // enabled. The true argument marks the retry as a cross ad unit show.
        if (!failure.noFallback) {
            // Retry the show through the cross ad unit before reporting the failure
            if (BooleanFlags.isTrue(RuntimeConfigHolder.current.ads_settings.cross_ad_unit_ad_enabled)) {
                val show = if (owner.isRewardedShow) {
                    owner.showRewarded(
                        place,
                        true,
                        owner.rewardedClosedCallback,
                    )
                } else {
                    owner.showInterstitial(
                        place,
                        owner.interstitialSkipOffset,
                        true,
                        owner.interstitialClosedCallback,
                    )
                }

                // If the retry starts a show, nothing is tracked, the closed callbacks stay in
                // place and no fetch is scheduled.
                if (show) {
                    return
                }
            }
        }

        EventTrackerDefaults.track(
            owner.host.eventTracker,
            "interstitial_failed",
            0L,
            0L,
            0L,
            0L,
            AdErrorFormatter.format(failure.code),
            AdEventParams.create(
                info,
                owner.isRewardedShow,
                owner.isCrossAdUnitShow,
                owner.rewardedTagList,
                null,
                null,
                null,
                null,
                504,
            ),
            null,
            5118,
        )

        owner.host.adCallbacks().onAdFailed(AdType.Interstitial)

        // The closed callback is invoked once and then set to null, so a later event cannot fire
        // it again.
        if (owner.isRewardedShow) {
            owner.callRewardedClosedCallback(false, owner.rewardedClosedCallback)
            owner.rewardedClosedCallback = null
        } else {
            owner.callInterstitialClosedCallback(owner.interstitialClosedCallback)
            owner.interstitialClosedCallback = null
        }

        // A new fetch is scheduled with true and with whether this ad came from the network.
        owner.scheduleInterstitialFetch(true, info.fromNetwork)
    }

    /**
     * Reports a failed reload with the time since the ad's provider response. No callbacks are
     * fired and no fetch is scheduled.
     */
    private fun AdEvent.ReloadFailed.handle() {
        val time = owner.host.timeDiffer.getDiff(info.providerResponseTime)

        EventTrackerDefaults.track(
            owner.host.eventTracker,
            "interstitial_reload_failed",
            1L,
            time.inWholeSeconds,
            0L,
            0L,
            AdErrorFormatter.format((error as LoadFailureData).code),
            AdEventParams.create(info, false, false, null, null, null, null, null, 511),
            null,
            4926,
        )
    }
}
