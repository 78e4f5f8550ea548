/*
 * Checks how runtime config from the test config server reaches its readers: explicit refreshes,
 * the retry schedule after server errors, the live-updates ticker and a refresh set off by a
 * rewarded-ad load request. Between steps the server's config and status are changed, idle(n)
 * moves the clock by n seconds, and the server's request count shows exactly when each fetch
 * happens.
 */
package pellevan.saykit.core

import android.os.Looper
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit.MILLISECONDS
import kotlin.time.Duration

@RunWith(RobolectricTestRunner::class)
class RuntimeConfigTest {
    /**
     * Builds a config with the given segment, one menu placement whose status is on or off, and an
     * empty default ad group.
     */
    private fun config(segment: Int, menu: String) =
        """{"runtime":{"segment":$segment},"ads_places":[{"place":"menu","status":"$menu"}],"ads_groups":{"default":{}}}"""

    /**
     * Reads the segment from the runtime provider's current state.
     */
    private val SayKitComponentsImpl.segment get() = getRuntimeProvider().runtimeState.runtime.segment

    /** Lets the answer of a request already made reach the main looper, without moving the clock. */
    private fun settle() = repeat(50) { Thread.sleep(10); idle() }

    /** Waits for the server to have been asked `n` times in all, then settles. */
    private fun ConfigServer.awaitRequests(n: Int) {
        // 50 sleeps of 10 ms give about half a second of wall time for the request to be answered;
        // the exact count then makes any later, unwanted request fail the test.
        idleUntil { server.requestCount >= n }
        settle()
        assertEquals(n, server.requestCount)
    }

    @Test
    fun refreshHandsServedConfigToReaders() {
        val (c, s) = startContainer(config(1, "on"))
        assertTrue(c.adManager.canShowInterstitial("menu", Duration.ZERO))

        s.config = config(3, "off")
        c.scope.launch { c.getRuntimeProvider().refresh() }
        idleUntil { c.segment == 3 }
        assertEquals(3, JSONObject(c.supportPageJsonFactory.create("req-1", null)).getInt("segment"))
        // After the config turns menu off, showing is refused and exactly one ads_off event is
        // tracked.
        assertFalse(c.adManager.showInterstitial("menu", Duration.ZERO, false, null))
        assertEquals(1, c.events("ads_off").size)
    }

    @Test
    fun failedRefreshKeepsConfigAndRetriesThreeTimesOneSecondApart() {
        val (c, s) = startContainer(config(3, "on"))
        // Every fetch now gets 500, so none of them can replace the config.
        s.status = 500
        s.config = config(5, "on")
        val refresh = c.scope.launch { c.getRuntimeProvider().refresh() }
        // Timeline: two requests arrive without moving the clock, none in the next 999 ms, the
        // third at exactly 1 s, the fourth one second later; the refresh then ends, and 5 more
        // seconds bring no fifth.
        s.awaitRequests(2)
        shadowOf(Looper.getMainLooper()).idleFor(999, MILLISECONDS)
        s.awaitRequests(2)
        shadowOf(Looper.getMainLooper()).idleFor(1, MILLISECONDS)
        s.awaitRequests(3)
        idle(1)
        s.awaitRequests(4)
        assertTrue(refresh.isCompleted)
        idle(5)
        s.awaitRequests(4)
        // The failed refresh keeps segment 3 instead of taking 5.
        assertEquals(3, c.segment)
    }

    @Test
    fun liveUpdatesTickAndRewardedRequestRefreshConfig() {
        val (c, s) = startContainer(config(3, "on"))
        s.config = config(5, "on")
        idle(297) // the container was made 2 s ago; the first tick is due at 5 min
        s.awaitRequests(1)
        idle(1)
        // The second request arrives one second after the first and brings segment 5.
        s.awaitRequests(2)
        assertEquals(5, c.segment)
        idle(300)
        s.awaitRequests(3)

        s.config = config(7, "on")
        val request = RewardedLoadRequest(true, c.liveUpdatesManager)
        // The task runs under NonCancellable and causes a fourth request outside the ticker's
        // schedule.
        c.scope.launch { withContext(NonCancellable, LiveUpdatesRequestTask(c.getLiveUpdatesProcessor(), request, null)) }
        s.awaitRequests(4)
        assertEquals(7, c.segment)
    }

    @Test
    fun liveUpdatesTickerGoesOnAfterFailedRefresh() {
        val (c, s) = startContainer(config(3, "on"))
        s.status = 500
        // 2 s since start plus 298 puts the clock at the 300 s tick, which brings two requests,
        // then one more each second, up to four.
        idle(298)
        s.awaitRequests(2)
        idle(1)
        s.awaitRequests(3)
        idle(1)
        s.awaitRequests(4)
        assertEquals(3, c.segment)

        s.status = 200
        s.config = config(5, "on")
        // The ticker is still scheduled after the failed round, and its next tick brings a fifth
        // request with segment 5.
        idle(300)
        s.awaitRequests(5)
        assertEquals(5, c.segment)
    }
}
