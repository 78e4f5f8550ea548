/*
 * Robolectric tests of banner loading through SizeController. The banner's view size follows the
 * screen's width qualifier, toString reflects each setFloor call, destroy hands the native ad to
 * the loader, and a load error becomes a LoadError carrying the error code.
 */
package pellevan.saykit.core

import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BannerTest {
    /**
     * launch only queues the load on the main looper, so the result is read after idle; before
     * that, loadResult would still be null.
     */
    private fun SayKitComponentsImpl.loadBanner(): LoadResult? {
        scope.launch { sizeController.load("banner-unit") }
        idle()
        return sizeController.loadResult.value
    }

    @Test
    fun loadsBannerAtScreenFormat_setsFloor_destroysAd() {
        val (c, _) = startContainer()
        val banner = c.loadBanner() as NativeAdBanner
        assertEquals(320 to 50, banner.view.layoutParams.let { it.width to it.height })
        val text = banner.toString()
        assertTrue(text, text.startsWith("AdBanner(ad={") && text.contains("\"ad_unit_id\":\"banner-unit\""))
        assertTrue(text, text.endsWith("}, type=Banner, floor=null, floorIndex=null, floorCoefficient=null, isExtraLoad=false)"))

        banner.setFloor(1.5f, 2, 0.5f)
        assertTrue(banner.toString(), banner.toString().endsWith("floor=1.5, floorIndex=2, floorCoefficient=0.5, isExtraLoad=false)"))
        // A null index and coefficient replace the earlier 2 and 0.5 instead of keeping them.
        banner.setFloor(2f, null, null)
        assertTrue(banner.toString(), banner.toString().endsWith("floor=2.0, floorIndex=null, floorCoefficient=null, isExtraLoad=false)"))

        banner.destroy()
        // destroy passes the ad's maxAd to the native loader, which records it in destroyed.
        assertEquals(listOf(banner.ad.maxAd), banner.nativeAdLoader.destroyed)

        // A tablet-sized screen gets the leaderboard format.
        RuntimeEnvironment.setQualifiers("w800dp-h1280dp")
        val leader = startContainer().first.loadBanner() as NativeAdBanner
        assertEquals(728 to 90, leader.view.layoutParams.let { it.width to it.height })
    }

    @Test
    fun failedLoadGivesLoadError() {
        val (c, _) = startContainer()
        // The error is set after the container has started, so only this banner load sees it, and
        // its code 204 reaches LoadFailureData.
        MaxNativeAdLoader.loadError = MaxError(204, "no fill")
        assertEquals(LoadError(LoadFailureData(204)), c.loadBanner())
    }
}
