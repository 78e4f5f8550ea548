package pellevan.shared.util

/**
 * The trimmed text, or null when it is null or blank.
 */
val String?.trimOrNullIfBlank: String?
    get() = this?.trim()?.ifEmpty { null }
