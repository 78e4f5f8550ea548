/*
 * Wraps one MaxNativeAdLoader request in a suspend call: load sizes a new view, starts the load
 * and suspends until the listener resumes with a banner or an error.
 */
package pellevan.saykit.core

import android.content.Context
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Loads a native ad into a view of the given size in dp: a NativeAdBanner, or a LoadError.
 */
class BannerLoader(dependencies: Dependencies, private val context: Context) {
    private val loaderDependencies = LoaderDependencies(dependencies)

    suspend fun load(width: Int, height: Int, adUnitId: String): LoadResult = suspendCancellableCoroutine { continuation ->
        val density = context.resources.displayMetrics.density
        val view = MaxNativeAdView(context)
        // Dp become pixels by density, truncated: 320 by 50 at density 2.75 gives 880 by 137.
        view.layoutParams = ViewGroup.LayoutParams((width * density).toInt(), (height * density).toInt())
        val loader = MaxNativeAdLoader(adUnitId, context)
        loader.setNativeAdListener(object : MaxNativeAdListener() {
            // The banner keeps the view and loader made here, a one-ad load flow and an empty
            // error flow.
            override fun onNativeAdLoaded(loadedView: MaxNativeAdView?, ad: MaxAd) {
                continuation.resume(
                    NativeAdBanner(ad.toAdData(AdType.Banner), flowOf(ad), emptyFlow<Any>(), AdType.Banner, view, loaderDependencies, loader),
                )
            }

            // Failure resumes normally rather than throwing, so callers branch on the LoadResult
            // type.
            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                continuation.resume(LoadError(LoadFailureData(error.code)))
            }
        })
        loader.loadAd(view)
    }
}
