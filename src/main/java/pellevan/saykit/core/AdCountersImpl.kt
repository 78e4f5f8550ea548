/*
 * Session counts live in memory and start at zero for each new instance; totals persist in
 * SharedPreferences under load_count, impression_count and display_count.
 */
package pellevan.saykit.core

import android.content.SharedPreferences

/**
 * Interstitial loads, impressions and displays: stored totals and the counts of this run. Every
 * shown ad is an impression; a display is one that is not a rewarded request served by an
 * interstitial.
 */
class AdCountersImpl(private val prefs: SharedPreferences) {
    var sessionLoadCount = 0
        private set
    var sessionImpressionCount = 0
        private set
    var sessionDisplayCount = 0
        private set
    val loadCount get() = prefs.getInt("load_count", 0)
    val impressionCount get() = prefs.getInt("impression_count", 0)
    val displayCount get() = prefs.getInt("display_count", 0)

    fun onAdLoaded(@Suppress("UNUSED_PARAMETER") type: AdType) {
        // Each total is read, incremented and saved with apply, which updates the in-memory prefs
        // at once, so the next read already sees it.
        sessionLoadCount++
        prefs.edit().putInt("load_count", loadCount + 1).apply()
    }

    fun onAdShown(@Suppress("UNUSED_PARAMETER") type: AdType, isRewarded: Boolean) {
        sessionImpressionCount++
        prefs.edit().putInt("impression_count", impressionCount + 1).apply()
        // Two non-rewarded shows and one rewarded give impressions 3 and displays 2.
        if (!isRewarded) {
            sessionDisplayCount++
            prefs.edit().putInt("display_count", displayCount + 1).apply()
        }
    }
}
