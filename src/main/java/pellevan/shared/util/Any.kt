package pellevan.shared.util

/**
 * The value as text; null gives "null".
 */
val Any?.asString: String
    get() = toString()
