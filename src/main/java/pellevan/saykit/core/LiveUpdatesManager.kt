/*
 * Launches an endless flow on the components' scope that waits one interval and then emits. The
 * first tick therefore comes one interval after start, not at once, and ticking stops only when
 * that scope is cancelled.
 */
package pellevan.saykit.core

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Ticks every timerConfig interval; LiveUpdatesTickCollector handles each tick.
 */
class LiveUpdatesManager(@JvmField val components: TimerComponents) : RequestOwner {
    @JvmField
    val timerConfig = components.liveUpdatesSettings as TimerConfig

    @JvmField
    val owner: RequestOwner = this

    fun start() = components.coroutineScope.launch {
        flow {
            while (true) {
                delay(timerConfig.interval)
                emit(Unit)
            }
        }.collect(LiveUpdatesTickCollector(this@LiveUpdatesManager))
    }
}
