/*
 * Read fresh from SystemClock.elapsedRealtime on each call, so wall-clock changes do not affect
 * it; 5000 ms reads as 5 seconds.
 */
package pellevan.shared.platform

import android.os.SystemClock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Monotonic time since boot, the clock that every interval and elapsed time is measured on.
 */
class CurrentDuration {
    @get:JvmName("getValue")
    val value: Duration
        get() = SystemClock.elapsedRealtime().milliseconds
}
