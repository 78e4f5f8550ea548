/*
 * Captures the clock at construction; playTime is the current value minus that start.
 */
package pellevan.saykit.core

import pellevan.shared.platform.CurrentDuration

/**
 * Time played since this run started.
 */
class PlayTimeTracker(private val currentDuration: CurrentDuration) {
    private val start = currentDuration.value

    val playTime get() = currentDuration.value - start
}
