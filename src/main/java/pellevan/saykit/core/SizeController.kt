/*
 * Each load builds a fresh AdSizeLoader that receives this controller; loadResult stays null until
 * a load sets it.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Loads banners at the size of the banner format; loadResult holds the last result.
 */
class SizeController(val host: SayKitComponentsImpl) {
    val loadResult = MutableStateFlow<LoadResult?>(null)

    suspend fun load(adUnitId: String) = AdSizeLoader(this, adUnitId).load()
}
