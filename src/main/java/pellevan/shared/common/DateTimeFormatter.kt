/*
 * Converts the Duration to whole milliseconds and formats it in UTC whatever the device zone is;
 * for example, 90 seconds gives 1970-01-01 00:01:30.
 */
package pellevan.shared.common

import java.time.Instant
import java.time.ZoneOffset
import kotlin.time.Duration

/**
 * Formats a time since the epoch as a UTC date and time, for example 2026-12-15 19:22:53.
 */
class DateTimeFormatter {
    @JvmName("format")
    fun format(time: Duration): String =
        java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            .format(Instant.ofEpochMilli(time.inWholeMilliseconds).atOffset(ZoneOffset.UTC))
}
