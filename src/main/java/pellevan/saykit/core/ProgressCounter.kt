/*
 * Truncates play time to whole seconds, so 59.9 seconds counts as 59.
 */
package pellevan.saykit.core

/**
 * The player's progress: whole seconds played in this run.
 */
class ProgressCounter(private val playTimeTracker: PlayTimeTracker) {
    fun current(): Int = playTimeTracker.playTime.inWholeSeconds.toInt()
}
