/*
 * Checks what building a container starts with no caller involved, using a served config that sets
 * only the runtime segment.
 */
package pellevan.saykit.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContainerTest {
    /** Making the container starts a session, takes the served config and fetches both ad kinds. */
    @Test
    fun startsWhatRunsByItself() {
        val (container, server) = startContainer("""{"runtime":{"segment":2}}""")
        assertEquals(1, container.appState.sessionCount)
        assertEquals(2, container.getRuntimeProvider().runtimeState.runtime.segment)
        assertEquals(1, server.server.requestCount)
        assertNotNull(container.interstitialAdsPool.bestAd())
        assertTrue(container.fullscreenAdController.isRewardedReady())
        assertEquals(listOf("interstitial_fetch", "rewarded_fetch"), container.eventTracker.events.map { it.name }.filter { it.endsWith("_fetch") })
        // Building a second container raises the first container's count to 2, so sessionCount
        // comes from the shared preferences file rather than from each container.
        startContainer()
        assertEquals(2, container.appState.sessionCount)
    }
}
