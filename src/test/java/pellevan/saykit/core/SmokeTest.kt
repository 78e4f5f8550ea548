package pellevan.saykit.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun showsInterstitial() {
        val (c, _) = startContainer("""{"runtime":{"segment":3},"ads_groups":{"default":{}}}""")
        assertEquals(3, RuntimeConfigHolder.current.runtime.segment)
        var closed = 0
        assertTrue(c.adManager.showInterstitial("menu", kotlin.time.Duration.ZERO, false) { closed++ })
        idle()
        c.eventTracker.events.forEach { println(it) }
        assertEquals(1, closed)
    }
}
