package pellevan.saykit.core

/**
 * Reads the optional on/off flags of the runtime config.
 */
object BooleanFlags {
    /**
     * A missing flag counts as false.
     */
    @JvmStatic
    fun isTrue(flag: Boolean?): Boolean = flag == true
}
