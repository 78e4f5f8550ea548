/*
 * Both getters read the clock again on every access; value follows wall-clock changes, unlike the
 * monotonic time in CurrentDuration.
 */
package pellevan.shared.common

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * Wall-clock time: value in epoch milliseconds, valueWithTimezone as ISO-8601 with the zone offset.
 */
class CurrentDateTime {
    val value: Long
        get() = System.currentTimeMillis()

    val valueWithTimezone: String?
        get() = OffsetDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
}
