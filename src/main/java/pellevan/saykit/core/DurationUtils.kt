/*
 * compare returns negative, zero or positive as a is shorter, equal or longer; inWholeSeconds
 * truncates, 1.9 s giving 1.
 */
@file:JvmName("DurationUtils")

package pellevan.saykit.core

import kotlin.time.Duration

// Java holds a Duration as its encoded long and can't call its members, whose names contain '-'.

@JvmName("zero")
fun zeroDuration(): Duration = Duration.ZERO

@JvmName("compare")
fun compareDurations(a: Duration, b: Duration): Int = a.compareTo(b)

@JvmName("inWholeSeconds")
fun inWholeSeconds(duration: Duration): Long = duration.inWholeSeconds
