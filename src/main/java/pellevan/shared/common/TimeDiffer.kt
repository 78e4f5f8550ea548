/*
 * Subtracts since from the current monotonic time; for example, now at 100 s and since at 40 s
 * gives 60 s.
 */
package pellevan.shared.common

import kotlin.time.Duration
import pellevan.shared.platform.CurrentDuration

/**
 * Elapsed time from a point on the CurrentDuration clock until now.
 */
class TimeDiffer(private val currentDuration: CurrentDuration) {
    @JvmName("getDiff")
    fun getDiff(since: Duration): Duration = currentDuration.value - since
}
