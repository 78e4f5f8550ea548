/*
 * Tracks interstitial impressions and sends an interstitial_lost event when a report call finds
 * that no impression happened since the previous call, an interstitial was ready and none was on
 * screen, and enough time had passed. interstitialShown and reportInterstitialLost share state
 * through four public fields. Each of them, and reportInterval, reads the global
 * RuntimeConfigHolder.current afresh on every call. reportInterstitialLost checks a chain of
 * config, ad-manager and session conditions and returns at the first one that fails. The
 * dependency getters only forward to the held SessionDependencies.
 */
package pellevan.saykit.core;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import pellevan.shared.common.TimeDiffer;
import pellevan.shared.platform.CurrentDuration;

public final class InterstitialLostTracker implements InterstitialLostReporter, SessionDependencies {
    public final SessionDependencies dependencies;

    /**
     * interstitialShown sets wasShown, isActive and lastStartDuration. reportInterstitialLost clears
     * wasShown and restamps lastClosedDuration.
     */
    public boolean isActive;
    /**
     * Time of the previous reportInterstitialLost call that got past the disable check. It stays
     * zero until the first such call.
     */
    public long lastClosedDuration;
    /**
     * Time of the latest impression recorded while tracking was enabled. It stays zero until then.
     */
    public long lastStartDuration;
    /**
     * Set by each impression and cleared by the next report call, so a report call that follows an
     * impression only restarts the interval.
     */
    public boolean wasShown;

    public InterstitialLostTracker(Dependencies dependencies) {
        this.dependencies = dependencies;
        // Zero serves as the not-yet-set marker. reportInterstitialLost tests for equality with
        // DurationUtils.zero() instead of using null.
        this.lastStartDuration = DurationUtils.zero();
        this.lastClosedDuration = DurationUtils.zero();
    }

    @Override
    public final SessionState getSessionState() {
        return this.dependencies.getSessionState();
    }

    @Override
    public final AdsState getAdsState() {
        return this.dependencies.getAdsState();
    }

    @Override
    public final LogSink getLogSink() {
        return this.dependencies.getLogSink();
    }

    @Override
    public final Storage getStorage() {
        return this.dependencies.getStorage();
    }

    @Override
    public final SettingsProvider getSettings() {
        return this.dependencies.getSettings();
    }

    @Override
    public final CurrentDuration getCurrentDuration() {
        return this.dependencies.getCurrentDuration();
    }

    @Override
    public final TimeDiffer getTimeDiffer() {
        return this.dependencies.getTimeDiffer();
    }

    /**
     * Called for each interstitial impression. wasShown is always set, but timing starts only when
     * the config does not disable lost tracking.
     */
    public final void interstitialShown() {
        ((Logger) this.dependencies.getLogSink()).logDebug("[AdInterstitialLostTracker][interstitialShown]");
        this.wasShown = true;
        if (!BooleanFlags.isTrue(RuntimeConfigHolder.current.getRuntime().getDisable_interstitial_lost())) {
            this.isActive = true;
            this.lastStartDuration = this.dependencies.getCurrentDuration().getValue();
        }
    }

    public final void reportInterstitialLost() {
        // When tracking is disabled the call returns before touching any field, so wasShown and
        // lastClosedDuration keep their previous values.
        if (BooleanFlags.isTrue(RuntimeConfigHolder.current.getRuntime().getDisable_interstitial_lost())) {
            return;
        }
        // The old values are copied before the fields are reset. The checks below then judge the
        // interval that just ended, while the next call measures from this one.
        boolean wasShown = this.wasShown;
        long effectiveStartDuration = this.lastStartDuration;
        long effectiveLastClosedDuration = this.lastClosedDuration;
        boolean effectiveIsActive = this.isActive;
        this.wasShown = false;
        // Restamped on every call that passes the disable check, including calls that return early
        // below, so each such call starts a new interval.
        this.lastClosedDuration = this.dependencies.getCurrentDuration().getValue();
        // An impression happened since the previous call, so this interval is not reported.
        if (wasShown) {
            return;
        }
        // getAdsState must return AdsStateData for this cast to hold. If ads are disabled, there
        // is no report.
        AdsStateData adsState = (AdsStateData) this.dependencies.getAdsState();
        if (!adsState.isEnabled.getValue()) {
            return;
        }
        AdManagerFullscreen adManager = adsState.dependencies.getAdManager();
        // No report while the app state is flagged as no-ads.
        if (adManager.getAppState().isNoAds.getValue()) {
            return;
        }
        AdsGroup adsGroup = RuntimeConfigHolder.current.findDefaultAdsGroup();
        // Without a default ads group the gating checks cannot run, so the call stops; it also
        // stops when the manager reports smart interstitials blocked for that group.
        if (adsGroup == null || adManager.isSmartInterstitialBlocked(adsGroup, null)) {
            return;
        }
        // Stops if either of the manager's skip checks, each called with a zero duration, returns
        // true, or if the fullscreen controller has no interstitial ready.
        if (adManager.isSkipAfterStartReached(adsGroup, DurationUtils.zero(), null)
                || adManager.isSkipAfterInterstitialReached(adsGroup, DurationUtils.zero(), null)
                || !adManager.getFullscreenAdController().isInterstitialReady()) {
            return;
        }
        // An ad currently held by the manager means nothing is reported.
        if (adManager.getCurrentAd() != null) {
            return;
        }
        // getSessionState must return SessionStateData. The session must be ready for a report.
        if (!((SessionStateData) this.dependencies.getSessionState()).isReady.getValue()) {
            return;
        }
        long timeSinceClosed;
        // On the first call that gets this far, the previous timestamp is zero, so timeSinceClosed
        // is zero. With the 20 s minimum interval, 0 < 20 s and the check below returns, so that
        // first call never reports.
        if (effectiveLastClosedDuration == DurationUtils.zero()) {
            timeSinceClosed = DurationUtils.zero();
        } else {
            timeSinceClosed = this.dependencies.getTimeDiffer().getDiff(effectiveLastClosedDuration);
        }
        long reportInterval = reportInterval();
        // Example: with an interval of 30 s, a previous call 45 s ago continues (45 ≥ 30), while
        // one 10 s ago returns here.
        if (DurationUtils.compare(timeSinceClosed, reportInterval) < 0) {
            return;
        }
        // Requires that an impression was recorded while tracking was enabled at some point
        // before, even when every other check passed.
        if (!effectiveIsActive) {
            return;
        }
        // Uses the same zero guard as timeSinceClosed, measured from the last recorded impression.
        long timeSinceStart = effectiveStartDuration == DurationUtils.zero() ? DurationUtils.zero()
                : this.dependencies.getTimeDiffer().getDiff(effectiveStartDuration);
        // The two int values sent are whole seconds since that impression and since the previous
        // call. Both are truncated, so 95.8 s becomes 95.
        EventSender.send(this.dependencies.getStorage(), "interstitial_lost", false, false, null, null, null,
                (int) DurationUtils.inWholeSeconds(timeSinceStart),
                (int) DurationUtils.inWholeSeconds(timeSinceClosed), 0, 0, null, null, null, 7998);
    }

    /**
     * How long must pass since the previous call before a call reports; read from the config each time.
     */
    private long reportInterval() {
        // The config is read once into a local, so every branch below works from the same object.
        RuntimeConfig runtimeConfig = RuntimeConfigHolder.current;
        Integer intervalSeconds = runtimeConfig.getRuntime().getInterstitial_lost_interval();
        // The report interval never goes below AdTimeoutConstants.DEFAULT_TIMEOUT
        long reportInterval;
        // Precedence: an explicit interstitial_lost_interval in seconds wins; otherwise the
        // default group's skip-after-interstitial duration is used; otherwise the 20 s default.
        // Example: a configured 5 becomes 20 s, while 45 stays 45 s.
        if (intervalSeconds == null) {
            AdsGroup defaultAdsGroup = runtimeConfig.findDefaultAdsGroup();
            if (defaultAdsGroup == null) {
                reportInterval = AdTimeoutConstants.DEFAULT_TIMEOUT;
            } else {
                // A group duration of 12 s is raised to 20 s, while 90 s is kept.
                reportInterval = defaultAdsGroup.getSkipAfterInterstitial().getDuration();
                if (DurationUtils.compare(reportInterval, AdTimeoutConstants.DEFAULT_TIMEOUT) < 0) {
                    reportInterval = AdTimeoutConstants.DEFAULT_TIMEOUT;
                }
            }
        } else {
            // intValue unboxes the configured seconds; a negative value also ends up at the 20 s
            // minimum.
            reportInterval = DurationKt.toDuration(intervalSeconds.intValue(), DurationUnit.SECONDS);
            if (DurationUtils.compare(reportInterval, AdTimeoutConstants.DEFAULT_TIMEOUT) < 0) {
                reportInterval = AdTimeoutConstants.DEFAULT_TIMEOUT;
            }
        }
        return reportInterval;
    }

    /**
     * The report interval in whole seconds; the container calls reportInterstitialLost once per it.
     */
    public final long reportIntervalSeconds() {
        // Recomputed from the current config on every call, then truncated to whole seconds, so a
        // 25.5 s group duration yields 25.
        return DurationUtils.inWholeSeconds(reportInterval());
    }
}
