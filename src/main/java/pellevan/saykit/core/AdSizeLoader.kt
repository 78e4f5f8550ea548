/*
 * Loads a banner for one ad unit at the current ad format's size, with negative width or height
 * raised to zero, and stores the loader's result in the owner's loadResult.
 */
package pellevan.saykit.core

internal class AdSizeLoader(
    private val owner: SizeController,
    private val adUnitId: String,
) {
    suspend fun load() {
        val state = owner.loadResult
        val loader = owner.host.bannerLoader()
        val width = Math.max(owner.host.bannerSettings().adFormat.value.size.width, 0)
        val height = Math.max(owner.host.bannerSettings().adFormat.value.size.height, 0)

        state.value = loader.load(width, height, adUnitId)
    }
}
