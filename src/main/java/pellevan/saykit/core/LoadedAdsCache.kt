/*
 * A list-backed pool in which every method is synchronized on the cache, so put's find, remove and
 * add happen as one step.
 */
package pellevan.saykit.core

/**
 * A pool of loaded fullscreen ads, at most one per ad unit.
 */
class LoadedAdsCache {
    private val ads = mutableListOf<LoadedAd>()

    @Synchronized
    fun loadedAds(): List<LoadedAd> = ads.toList()

    /**
     * Adds the ad and returns the one it replaces for the same ad unit, if any.
     */
    @Synchronized
    fun put(ad: LoadedAd): LoadedAd? = find(ad.ad.adUnitId).also {
        // When no ad matched, removing null changes nothing, so a first load for a unit just adds
        // its ad.
        ads.remove(it)
        ads.add(ad)
    }

    @Synchronized
    fun find(adUnitId: String): LoadedAd? = ads.firstOrNull { it.ad.adUnitId == adUnitId }

    @Synchronized
    fun remove(ad: LoadedAd) {
        ads.remove(ad)
    }

    /**
     * The valid ad that pays most, with the other loaded ads; null when no ad is valid.
     */
    @Synchronized
    fun bestAd(@Suppress("UNUSED_PARAMETER") forRewarded: Boolean = false): Pair<LoadedAd, List<LoadedAd>>? {
        // Expired ads are skipped for the pick but stay in the returned list of other ads; among
        // equal revenues, the first in the list wins.
        val best = ads.filter { it.isValid() }.maxByOrNull { it.ad.revenue } ?: return null
        return best to ads.filter { it !== best }
    }
}
