package pellevan.saykit.core

/**
 * The Kotlin form of the event call: the two flags and three objects keep their defaults.
 */
object EventTrackerDefaults {
    /**
     * mask marks the defaulted positions, which already hold their defaults.
     */
    fun track(
        tracker: EventQueue, name: String,
        first: Long, second: Long, third: Long, fourth: Long,
        firstData: String?, secondData: String?, thirdData: String?,
        @Suppress("UNUSED_PARAMETER") mask: Int,
    ) = tracker.track(name, false, false, null, null, null, first, second, third, fourth, firstData, secondData, thirdData)
}
