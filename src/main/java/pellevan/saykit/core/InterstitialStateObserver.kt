/*
 * Writes each collected Tags into the controller under its lock, so readers that take the same
 * lock see one complete value.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps the controller's currentTags up to date with each collected state.
 */
class InterstitialStateObserver(private val host: InterstitialController) : FlowCollector<Tags> {
    override suspend fun emit(value: Tags) {
        synchronized(host.lock) {
            host.currentTags = value
        }
    }
}
