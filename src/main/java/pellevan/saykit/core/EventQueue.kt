/*
 * track packs the twelve values after the name into one list in parameter order, appends it as an
 * Event and logs it; @Synchronized serializes concurrent track calls.
 */
package pellevan.saykit.core

/**
 * The event store: keeps every tracked event, with its name and arguments, in order, and logs it.
 */
class EventQueue(private val logger: Logger) : EventSink, Storage {
    data class Event(val name: String, val args: List<Any?>)

    val events: MutableList<Event> = mutableListOf()

    @Synchronized
    fun track(
        name: String,
        firstFlag: Boolean, secondFlag: Boolean,
        firstObject: Any?, secondObject: Any?, thirdObject: Any?,
        first: Long, second: Long, third: Long, fourth: Long,
        firstData: Any?, secondData: Any?, thirdData: Any?,
    ) {
        val event = Event(
            name,
            listOf(firstFlag, secondFlag, firstObject, secondObject, thirdObject, first, second, third, fourth, firstData, secondData, thirdData),
        )
        events.add(event)
        /**
         * The log shows the data class text, e.g. Event(name=start, args=[true, false, ...]).
         */
        logger.logDebug("[Event] $event")
    }
}
