/*
 * An in-memory sum starting at zero; only onAdWatched adds to it.
 */
package pellevan.saykit.core

/**
 * Seconds of fullscreen ads watched in this run.
 */
class WatchTimeTracker {
    var totalSeconds = 0
        private set

    fun onAdWatched(seconds: Int) {
        totalSeconds += seconds
    }
}
