/*
 * Reads the first start time from LaunchInfoHolder, which the container points at its preferences
 * store in init.
 */
package pellevan.saykit.core

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class StartTimeProvider : StartTimeSource {
    /**
     * The stored timestamp is taken as whole seconds and returned as a Duration; for example, 90
     * becomes 90 seconds.
     */
    @get:JvmName("getFirstStartTimestamp")
    val firstStartTimestamp: Duration
        get() {
            // Read on every access; nothing is cached.
            val timestamp = LaunchInfoHolder.launchInfo.firstStartTimestamp
            return timestamp.toDuration(DurationUnit.SECONDS)
        }
}
