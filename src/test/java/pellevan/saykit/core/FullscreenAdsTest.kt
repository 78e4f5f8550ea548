/*
 * Robolectric tests of fullscreen ads driven through AdManagerFullscreen: interstitial and
 * rewarded shows, replacing a rewarded ad with an interstitial, retries after failed shows, load
 * backoff, expiry, lost-interstitial reports, place and group rules, skip timers, smart holds,
 * memory checks and throttling. Each test starts a container with a config JSON, moves time with
 * idle or ShadowSystemClock, sets the static load and display errors on the MAX ad classes, and
 * reads the logged events, picking fields by index; the place sits at index 9 in skip events and
 * at index 10 in impressions.
 */
package pellevan.saykit.core

import android.app.ActivityManager
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import kotlin.time.Duration
import kotlin.time.Duration.Companion.ZERO
import kotlin.time.Duration.Companion.seconds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import pellevan.saykit.SayKitInterstitialClosedCallback
import pellevan.saykit.SayKitRewardedClosedCallback

@RunWith(RobolectricTestRunner::class)
class FullscreenAdsTest {
    private val err = MaxError(-1, "fail")
    /**
     * An empty default group, so unlisted places fall back to a group that exists and has no
     * skips.
     */
    private val open = """{"ads_groups":{"default":{}}}"""

    /**
     * smart becomes enableSmartInterstitials, and rev fills the static MaxAd.REVENUES by ad unit,
     * so with inter-1 mapped to 0.5 an interstitial impression reports a revenue of 0.5.
     */
    private fun start(config: String, units: List<String> = listOf("inter-1"), smart: Boolean = false, rev: Map<String, Double> = emptyMap()) =
        startContainer(config) { MaxAd.REVENUES.putAll(rev); InitSettings("app-key", it, units, "rewarded-1", enableSmartInterstitials = smart) }.first

    /**
     * Replaces the current config directly, with no HTTP fetch; any section the JSON leaves out
     * gets its default.
     */
    private fun setConfig(json: String) = RuntimeRepository.parse(json).also { RuntimeConfigHolder.current = it }
    private fun SayKitComponentsImpl.count(name: String) = events(name).size
    private fun SayKitComponentsImpl.places(name: String) = events(name).map { it[9] }
    private fun SayKitComponentsImpl.ready() = fullscreenAdController.isInterstitialReady()
    /**
     * The offset is passed straight through; the skip tests show that it shortens each remaining
     * wait by its length.
     */
    private fun SayKitComponentsImpl.can(place: String?, offset: Duration = ZERO) = adManager.canShowInterstitial(place, offset)
    private fun SayKitComponentsImpl.show(place: String, cb: SayKitInterstitialClosedCallback? = null) = adManager.showInterstitial(place, ZERO, false, cb)
    private fun SayKitComponentsImpl.rewarded(place: String = "shop", cb: SayKitRewardedClosedCallback? = null) = adManager.showRewarded(place, false, cb)

    /** A loaded ad is shown and tracked; skip, off, no-ads and no ad refuse. */
    @Test
    fun showInterstitial() {
        val c = start(
            """{"ads_places":[{"place":"menu","group":"main"},{"place":"pause","status":"off"}],"ads_groups":{"main":{"skip_after_interstitial":30}}}""",
            rev = mapOf("inter-1" to 0.5),
        )
        // Thirty seconds pass so that the first interstitial has loaded before any check.
        idle(30)
        var closed = 0
        // can and show must both refuse; show still receives a callback, and the final count of 1
        // shows that refused calls never invoke it.
        fun no(place: String) = assertFalse(c.can(place) || c.show(place) { closed++ })
        c.appState.isNoAds.value = true
        no("menu")
        c.appState.isNoAds.value = false
        assertTrue(c.can("menu") && c.show("menu") { closed++ })
        // Set right after the show, so the fetch that follows the close fails and menu later finds
        // no ad.
        MaxInterstitialAd.loadError = err
        idle()
        val imp = c.events("interstitial_imp").single()
        assertTrue((imp[9] as String).contains("\"revenue\":0.5"))
        assertEquals("menu", imp[10])
        assertEquals(1, c.count("interstitial_close"))
        val fa = c.firebaseAnalyticsProvider.analytics
        assertEquals(listOf(0.5), fa.eventNames.indices.filter { fa.eventNames[it] == "ad_impression" }.map { fa.eventParams[it].getDouble("value") })
        // Ten seconds after the close falls inside the main group's 30 s skip_after_interstitial,
        // so menu is skipped.
        idle(10)
        no("menu")
        assertEquals(listOf("menu"), c.places("ads_skip"))
        no("pause")
        assertEquals(listOf("pause"), c.places("ads_off"))
        // By now 31 s have passed since the close, so the skip is over, but the failed fetch left
        // nothing loaded.
        idle(21)
        no("menu")
        assertEquals(listOf("menu"), c.places("interstitial_not_loaded"))
        idle()
        assertEquals(1, closed)
    }

    /** The rewarded callback gets the network's reward. */
    @Test
    fun showRewarded() {
        val c = start("{}")
        val got = mutableListOf<Boolean>()
        assertTrue(c.rewarded { got += it })
        idle(2)
        // With the reward flag cleared, the second close passes false.
        MaxRewardedAd.rewardUser = false
        assertTrue(c.rewarded { got += it })
        // Set before the fetch that follows the second close, so the third call finds nothing
        // loaded; its callback never runs and got keeps two entries.
        MaxRewardedAd.loadError = err
        idle(2)
        assertFalse(c.rewarded { got += it })
        assertEquals(listOf(true, false), got)
        assertEquals(2, c.count("rewarded_close"))
        assertEquals(listOf("shop"), c.places("rewarded_not_loaded"))
    }

    /** A richer interstitial replaces the rewarded ad up to the limit; the reward needs the timeout. */
    @Test
    fun rewardedReplacedByInterstitial() {
        val c = start(
            """{"ads_settings":{"interstitial_reward_enabled":true,"interstitial_reward_times":1,"interstitial_reward_timeout":5}}""",
            rev = mapOf("inter-1" to 2.0, "rewarded-1" to 1.0),
        )
        val got = mutableListOf<Boolean>()
        // Each pass shows an ad and then advances the clock by the watch time. The 4 s pass is
        // under the 5 s timeout and gets no reward, the 0 s pass is an ordinary rewarded ad
        // because the limit of one replacement was used, and the 6 s pass earns the reward.
        for (watch in listOf(4L, 0L, 6L)) {
            assertTrue(c.rewarded { got += it })
            ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(watch))
            idle(2)
        }
        assertEquals(listOf(false, true, true), got)
        // Fields 5 and 6 hold the two revenues times a million (2.0 gives 2_000_000), and field 7
        // the replacement count. Both replacements carry 1, so the ordinary rewarded show between
        // them let the third call count from 1 again.
        assertEquals(List(2) { listOf(2_000_000L, 1_000_000L, 1L) }, c.events("sk_interstitial_reward").map { it.subList(5, 8) })
        // Only one show logs rewarded_received, although two callbacks got true.
        assertEquals(1, c.count("rewarded_received"))
    }

    /** A replacement refused by the minimum interval does not count toward the limit. */
    @Test
    fun refusedReplacementIsNotCounted() {
        val c = start(
            """{"ads_settings":{"interstitial_reward_enabled":true,"interstitial_reward_times":2}}""",
            rev = mapOf("inter-1" to 2.0, "rewarded-1" to 1.0),
        )
        assertTrue(c.rewarded())
        // Refused because it follows the first call at once.
        assertFalse(c.rewarded())
        idle(2)
        assertTrue(c.rewarded())
        idle(2)
        // The counts run 1 then 2, so the refused second call used neither of the two replacements
        // allowed.
        assertEquals(listOf(1L, 2L), c.events("sk_interstitial_reward").map { it[7] })
    }

    /** A replacement whose show fails is retried through the cross ad unit at the same place. */
    @Test
    fun failedReplacementKeepsPlace() {
        val (c, _) = startContainer("""{"ads_settings":{"interstitial_reward_enabled":true,"cross_ad_unit_ad_enabled":true}}""") {
            // The rewarded load fails from the start, so rewarded calls fall back to an
            // interstitial.
            MaxRewardedAd.loadError = err; InitSettings("app-key", it, listOf("inter-1", "inter-2"), "rewarded-1")
        }
        MaxInterstitialAd.displayError = err
        assertTrue(c.rewarded("chest"))
        // Runs a single main-looper task while the display error is set, so only the first attempt
        // fails; the cross-unit retry after idle then shows.
        shadowOf(Looper.getMainLooper()).runOneTask()
        MaxInterstitialAd.displayError = null
        idle()
        assertEquals("chest", c.events("interstitial_imp").single()[10])
        // chest is not in the config, so one place-not-found event is logged, yet the impression
        // still carries chest.
        assertEquals(listOf("chest"), c.places("ads_place_not_found"))
    }

    /** A failed show is retried on the other ad unit, else reported, closed and refetched. */
    @Test
    fun failedShow() {
        val c = start("""{"ads_settings":{"cross_ad_unit_ad_enabled":true},"ads_groups":{"default":{}}}""", units = listOf("inter-1", "inter-2"))
        MaxInterstitialAd.displayError = err
        var closed = 0
        assertTrue(c.show("menu") { closed++ })
        shadowOf(Looper.getMainLooper()).runOneTask()
        MaxInterstitialAd.displayError = null
        idle()
        assertEquals(1, closed)
        assertEquals(0, c.count("interstitial_failed") + c.count("sk_error"))
        val imp = c.events("interstitial_imp").single()[9] as String
        // The retry went to inter-2 and is marked with secondFlag true.
        assertTrue(imp.contains("\"ad_unit_id\":\"inter-2\"") && imp.contains("\"secondFlag\":true"))
        // Without ads_settings the cross-unit retry no longer happens, so the next display failure
        // is reported with secondFlag false.
        setConfig(open)
        idle(2)
        MaxInterstitialAd.displayError = err
        assertTrue(c.show("menu") { closed++ })
        idle()
        assertEquals(2, closed)
        assertTrue((c.events("interstitial_failed").single()[10] as String).contains("\"secondFlag\":false"))
        // A failed show still calls the close callback and fetches again, as the count of 2 closes
        // and the third fetch show.
        assertEquals(3, c.count("interstitial_fetch"))
        MaxInterstitialAd.displayError = null
        idle(2)
        assertTrue(c.show("menu") { closed++ })
        idle()
        assertEquals(3, closed)
        assertEquals(2, c.count("interstitial_imp"))
        assertEquals(0, c.count("sk_error"))
    }

    /** Failed loads retry after 1 s, 2 s… up to 10 s, and wait while no-ads is on. */
    @Test
    fun failedLoadBacksOff() {
        val (c, _) = startContainer(open) { MaxInterstitialAd.loadError = err; InitSettings("app-key", it, listOf("inter-1"), "rewarded-1") }
        var n = c.count("interstitial_fetch")
        assertEquals(2, n)
        // Records each second from 3 to 80 at which a new fetch appeared. The gaps grow by one
        // second per failure (3, 4, 5 and on up to 9) and then stay at the 10 s cap: 45, 55, 65,
        // 75.
        val at = (3..80).filter { idle(1); (c.count("interstitial_fetch") > n).also { n = c.count("interstitial_fetch") } }
        assertEquals(listOf(3, 6, 10, 15, 21, 28, 36, 45, 55, 65, 75), at)
        c.appState.isNoAds.value = true
        // Thirty seconds with no-ads on add only one fetch, so the chain waits instead of retrying
        // every 10 s.
        idle(30)
        assertEquals(n + 1, c.count("interstitial_fetch"))
        MaxInterstitialAd.loadError = null
        c.appState.isNoAds.value = false
        idle(10)
        // Ten seconds after loads start succeeding and no-ads is off, an interstitial is ready.
        assertTrue(c.ready())
        idle(60)
        // A minute later there is still only one fetch more than at the end of the no-ads period;
        // a loaded ad stops the retries.
        assertEquals(n + 2, c.count("interstitial_fetch"))
    }

    /** Failing loads on two units keep one backoff chain: fetches at 0, 1, 3, 6, 10 and 15 s. */
    @Test
    fun failedLoadsOnTwoUnits() {
        val (c, _) = startContainer(open) { MaxInterstitialAd.loadError = err; InitSettings("app-key", it, listOf("inter-1", "inter-2"), "rewarded-1") }
        idle(14)
        // Six fetches by this point mean the second unit runs no backoff chain of its own.
        assertEquals(6, c.count("interstitial_fetch"))
    }

    /** Ads whose hour runs out are fetched again, reporting the invalid ad, and can be shown again. */
    @Test
    fun expiredAdsAreFetchedAgain() {
        val c = start(open)
        // Kept so the refresh below can be detected by identity.
        val config = RuntimeConfigHolder.current
        // Jumping an hour at once makes both loaded ads expire.
        ShadowSystemClock.advanceBy(java.time.Duration.ofHours(1))
        idle()
        // Field 5 of the newest fetch event is 1 for both kinds, which reports the expired ad.
        assertEquals(listOf(1L, 1L), listOf("interstitial_fetch", "rewarded_fetch").map { c.events(it).last()[5] })
        assertTrue(c.show("menu") && c.rewarded())
        idleUntil { RuntimeConfigHolder.current !== config } // the config refresh that the hour's tick started
    }

    /** The ticker reports a lost interstitial once one was shown and none followed. */
    @Test
    fun interstitialLost() {
        val c = start(open)
        // 38 s with no interstitial shown give no report; a lost report needs an earlier show.
        idle(38)
        assertEquals(0, c.count("interstitial_lost"))
        assertTrue(c.show("menu"))
        // Twenty seconds after the show is still too soon; the next twenty bring exactly one
        // report.
        idle(20)
        assertEquals(0, c.count("interstitial_lost"))
        idle(20)
        // Field 6 holds the 20 s interval, the same field that interstitialLostInterval reads, and
        // field 5 holds 40.
        assertEquals(listOf(40L, 20L), c.events("interstitial_lost").single().subList(5, 7))
    }

    /** A lost interval over 20 s reports too: the ticker calls once per interval. */
    @Test
    fun interstitialLostInterval() {
        val c = start("""{"runtime":{"interstitial_lost_interval":60},"ads_groups":{"default":{}}}""")
        assertTrue(c.show("menu"))
        idle(150)
        // Every report within 150 s carries 60, so the ticker used the configured interval rather
        // than its 20 s floor.
        assertEquals(setOf(60L), c.events("interstitial_lost").map { it[6] }.toSet())
    }

    /** Each gate holds the lost report back; the interval is at least 20 s. */
    @Test
    fun interstitialLostGates() {
        fun cfg(runtime: String = "\"interstitial_lost_interval\":20", group: String = "\"default\":{}") =
            setConfig("""{"runtime":{$runtime},"ads_groups":{$group}}""")
        val c = start(open)
        cfg()
        assertTrue(c.show("menu"))
        idle(38)
        var n = 1
        fun lost() = c.count("interstitial_lost")
        assertEquals(n, lost())
        // With the condition on, 20 s bring no report; once it is undone, the next 20 s bring
        // exactly one.
        fun gate(close: () -> Unit, reopen: () -> Unit) {
            close()
            idle(20)
            assertEquals(n, lost())
            reopen()
            idle(20)
            assertEquals(++n, lost())
        }
        gate({ cfg("\"disable_interstitial_lost\":true") }, { cfg() })
        gate({ c.appState.isNoAds.value = true }, { c.appState.isNoAds.value = false })
        val ads = (c.getAdsState() as AdsStateData).isEnabled
        gate({ ads.value = false }, { ads.value = true })
        val session = (c.getSessionState() as SessionStateData).isReady
        gate({ session.value = false }, { session.value = true })
        // With only an other group, default is missing, and that also holds the report back.
        gate({ cfg(group = "\"other\":{}") }, { cfg() })
        gate({ cfg(group = "\"default\":{\"skip_after_start\":1000}") }, { cfg() })
        gate({ cfg(group = "\"default\":{\"skip_after_interstitial\":1000}") }, { cfg() })
        fun errors(e: MaxError?) = e.also { MaxInterstitialAd.displayError = it; MaxInterstitialAd.loadError = it }
        // Failing display and load leave no interstitial ready after the show, which holds the
        // report back until the errors clear.
        gate({ errors(err); assertTrue(c.show("menu")) }, { assertFalse(c.ready()); errors(null) })
        // An interval of 5 is raised to the 20 s floor. The manual report restarts the wait, so 10
        // s later there is still none, and one more arrives within the following 20 s.
        cfg("\"interstitial_lost_interval\":5")
        idle(10)
        c.interstitialLostTracker().reportInterstitialLost()
        idle(10)
        assertEquals(n, lost())
        idle(20)
        assertEquals(n + 1, lost())
    }

    /** Places on, off, in a missing group, missing (default group), null and blank. */
    @Test
    fun placeStatus() {
        val c = start(
            """{"ads_places":[{"place":"shop","status":"on"},{"place":"pause","status":"off"},{"place":"lost","group":"none"},""" +
                """{"place":"ad_interstitial_null","status":"on"}],"ads_groups":{"default":{"skip_after_start":1000}}}""",
        )
        assertTrue(c.can("shop"))
        // A null place is looked up as ad_interstitial_null, which the config lists as on, so it
        // passes without the default group's start skip.
        assertTrue(c.can(null))
        // Spaces around the place are trimmed before the lookup, so this hits the pause entry,
        // which is off.
        assertFalse(c.can(" pause "))
        assertFalse(c.can("lost"))
        assertFalse(c.can("menu"))
        // A blank place becomes ad_interstitial_empty, which is not listed and falls to the
        // default group.
        assertFalse(c.can(" "))
        assertEquals(listOf("pause"), c.places("ads_off"))
        assertEquals(listOf("none"), c.places("ads_group_not_found"))
        // Unlisted places are reported and then use the default group, whose 1000 s start skip
        // refuses them.
        assertEquals(listOf("menu", "ad_interstitial_empty"), c.places("ads_place_not_found"))
        assertEquals(listOf("menu", "ad_interstitial_empty"), c.places("ads_skip_start"))
        // These place rules hold back only interstitials; a rewarded show at menu still goes
        // ahead.
        assertTrue(c.rewarded("menu"))
    }

    /** First-start skip rules the first session until a place passes, then skip_after_start. */
    @Test
    fun skipAfterStart() {
        val cfg = """{"ads_groups":{"default":{"skip_after_start":10,"skip_after_first_app_start":30}}}"""
        val c = start(cfg)
        idle(10)
        // The first session uses the 30 s first-start skip, so about 10 s in, menu is refused even
        // though skip_after_start is 10.
        assertFalse(c.can("menu"))
        assertFalse(c.can("menu", 17.seconds))
        // An offset of 19 s covers the rest of the first-start wait, but 17 s does not; this pass
        // logs sk_first_inter_shown with 30 and 1 in fields 5 and 6.
        assertTrue(c.can("menu", 19.seconds))
        assertEquals(listOf(listOf(30L, 1L)), c.events("sk_first_inter_shown").map { it.subList(5, 7) })
        // Once a place has passed, the first-start rule is done, and the 10 s skip_after_start,
        // already over, applies.
        assertTrue(c.can("menu"))
        // A second container is a second session, so only the 10 s start skip applies, counted
        // from its own start: an offset of 7 s falls short and 9 s is enough.
        val c2 = start(cfg)
        assertFalse(c2.can("menu", 7.seconds))
        assertTrue(c2.can("menu", 9.seconds))
        assertEquals(0, c2.count("sk_first_inter_shown"))
    }

    /** Both cooldowns count from the close and must pass; the offset shortens them. */
    @Test
    fun skipAfterInterstitialAndRewarded() {
        val c = start("""{"ads_groups":{"default":{"skip_after_interstitial":30,"skip_after_rewarded":20}}}""")
        idle(40)
        assertTrue(c.rewarded())
        idle(16)
        // 16 s after the rewarded close is inside its 20 s skip; an offset of 5 s makes it 21 and
        // passes.
        assertFalse(c.can("menu"))
        assertTrue(c.can("menu", 5.seconds))
        idle(5)
        assertTrue(c.show("menu"))
        idle(26)
        // 26 s after the interstitial close is inside its 30 s skip; an offset of 5 s reaches 31,
        // and the rewarded skip is long over.
        assertFalse(c.can("menu"))
        assertTrue(c.can("menu", 5.seconds))
    }

    /** An override replaces all four skips, unset ones by zero, even for a missing group. */
    @Test
    fun overridesReplaceSkips() {
        val c = start("""{"ads_places":[{"place":"lost","group":"none"}],"ads_groups":{"default":{"skip_after_interstitial":1000}}}""")
        // Without an override both places are refused: menu by the default group and lost by its
        // missing group.
        assertFalse(c.can("menu"))
        assertFalse(c.can("lost"))
        // Only skipAfterStart is set, so the other three skips become zero and the 1000 s
        // interstitial skip no longer applies.
        c.adSessionState.adsGroupOverride = AdsGroupOverride(skipAfterStart = 10)
        assertFalse(c.can("menu"))
        idle(10)
        assertTrue(c.can("menu"))
        // The override also lets through the place in the missing group.
        assertTrue(c.can("lost"))
    }

    /** Smart holds back the first interstitial within the delay and session limit. */
    @Test
    fun smartInterstitial() {
        fun cfg(sessions: Int = 1, runtime: String = "", delay: Int = 60) = setConfig(
            """{"runtime":{$runtime},"ads_settings":{"smart_interstitial_delay":$delay,"smart_interstitial_max_sessions":$sessions},""" +
                """"ads_groups":{"default":{"smart":true,"skip_after_start":10}}}""",
        )
        val c = start(open, smart = true)
        cfg()
        // In session 1, with a 60 s delay and a limit of one session, smart holds this place back.
        assertFalse(c.can("a"))
        cfg(runtime = "\"disable_smart\":true")
        // With smart disabled, the group's 10 s start skip refuses instead, and the event is
        // logged as a start skip.
        assertFalse(c.can("b"))
        // A session limit of 0 leaves this first session outside smart, so again only the start
        // skip applies.
        cfg(0)
        assertFalse(c.can("c"))
        cfg()
        idle(60)
        // After 60 s, both the smart delay and the start skip are over.
        assertTrue(c.can("d"))
        cfg(delay = 1000)
        // Smart holds back only until a place has passed; d already has, so a 1000 s delay no
        // longer blocks.
        assertTrue(c.can("e"))
        assertEquals(listOf("a"), c.places("ads_skip_smart"))
        assertEquals(listOf("b", "c"), c.places("ads_skip_start"))
    }

    /** With the check on, free memory from 1 MB up to ads_free_memory_count blocks; 0 passes. */
    @Test
    fun memoryRange() {
        val c = start("""{"runtime":{"ads_free_memory_check_enabled":true,"ads_free_memory_count":100},"ads_groups":{"default":{}}}""")
        val am = shadowOf(c.getContext().getSystemService(ActivityManager::class.java))
        // availMem is in bytes, so the megabyte count is shifted left by 20; 100 gives
        // 104,857,600.
        fun free(mb: Long) = am.setMemoryInfo(ActivityManager.MemoryInfo().apply { availMem = mb shl 20 })
        free(100)
        assertFalse(c.can("menu"))
        free(1)
        assertFalse(c.can("menu"))
        free(101)
        // 101 MB is above the configured 100, so the check passes.
        assertTrue(c.can("menu"))
        free(0)
        assertTrue(c.can("menu"))
        // Only the two refused readings are logged, in megabytes; 0 lies outside the blocking
        // range.
        assertEquals(listOf(100L, 1L), c.events("interstitial_memory_skip").map { it[5] })
    }

    /** Replaced on no rewarded fill, more revenue below the limit, or live with limit 0. */
    @Test
    fun rewardedDecision() {
        val c = start("{}", rev = mapOf("inter-1" to 1.0, "rewarded-1" to 1.0))
        // Writes the replacement settings and asks the manager; null means the rewarded ad is
        // kept.
        fun decide(times: Int, enabled: Boolean = true): RewardReplaceReason? {
            setConfig("""{"ads_settings":{"interstitial_reward_enabled":$enabled,"interstitial_reward_times":$times}}""")
            return (c.adManager.getRewardedDecision() as? ReplaceWithInterstitial)?.reason
        }
        assertNull(decide(1, false))
        // Equal revenues of 1.0 give no reason to replace, even though one replacement is allowed.
        assertNull(decide(1))
        assertNull(decide(0))
        c.adSessionState.isLiveReplaceEnabled = true
        // Live replace decides only when the limit is 0; with -1, the next check gives null.
        assertEquals(RewardReplaceReason.LiveReplace, decide(0))
        assertNull(decide(-1))
        // Changed before the show, so the fetch after it loads a rewarded ad at 0.5, below the
        // interstitial's 1.0.
        MaxAd.REVENUES["rewarded-1"] = 0.5
        assertTrue(c.rewarded())
        idle(2)
        assertEquals(RewardReplaceReason.InterstitialWins, decide(1))
        // Called only to write a config with limit -1 before the failing load.
        decide(-1)
        MaxRewardedAd.loadError = err
        assertTrue(c.rewarded())
        idle()
        // With no rewarded ad loaded, the decision is to replace even at limit -1.
        assertEquals(RewardReplaceReason.RewardedNoFill, decide(-1))
    }

    /** Show calls within 1 s start one ad; a place's event is logged once a minute. */
    @Test
    fun throttling() {
        val c = start("""{"ads_places":[{"place":"pause","status":"off"},{"place":"end","status":"off"}],"ads_groups":{"default":{}}}""")
        var closed = 0
        assertTrue(c.show("menu") { closed++ })
        // A second call at once starts nothing, its callback never runs, and it logs one sk_error.
        assertFalse(c.show("menu") { closed += 10 })
        idle()
        assertEquals(1, closed)
        assertEquals(1, c.count("sk_error"))
        c.can("pause")
        idle(59)
        // 59 s after the first check, pause is refused again but not logged, while end is logged
        // as a new place.
        c.can("pause")
        c.can("end")
        idle(1)
        // At 60 s the pause event is logged again.
        c.can("pause")
        assertEquals(listOf("pause", "end", "pause"), c.places("ads_off"))
    }
}
