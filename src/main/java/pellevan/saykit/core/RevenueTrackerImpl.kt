/*
 * Sums revenue under a lock; the total can only be changed through add.
 */
package pellevan.saykit.core

/**
 * Revenue of the interstitials shown in this run.
 */
class RevenueTrackerImpl {
    var total = 0.0
        private set

    @Synchronized
    fun add(revenue: Double) {
        total += revenue
    }
}
