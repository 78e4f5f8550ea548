package pellevan.saykit.core

/**
 * The Java form of the event call, sent to the event store behind the sink.
 */
object EventSender {
    /**
     * mask marks the defaulted positions, which already hold their defaults.
     */
    @JvmStatic
    fun send(
        sink: EventSink, name: String,
        firstFlag: Boolean, secondFlag: Boolean,
        firstObject: Any?, secondObject: Any?, thirdObject: Any?,
        first: Int, second: Int, third: Int, fourth: Int,
        firstData: Any?, secondData: Any?, thirdData: Any?,
        @Suppress("UNUSED_PARAMETER") mask: Int,
    ) = (sink as EventQueue).track(
        name, firstFlag, secondFlag, firstObject, secondObject, thirdObject,
        first.toLong(), second.toLong(), third.toLong(), fourth.toLong(), firstData, secondData, thirdData,
    )
}
