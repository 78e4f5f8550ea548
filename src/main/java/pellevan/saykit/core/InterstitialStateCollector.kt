/*
 * Collects the container's ad state flow for as long as it runs and hands each value to an
 * InterstitialStateObserver bound to the host.
 */
package pellevan.saykit.core

internal class InterstitialStateCollector(
    private val host: InterstitialController,
) {
    suspend fun collect() {
        host.container.adStates().flow.collect(
            InterstitialStateObserver(host),
        )
    }
}
