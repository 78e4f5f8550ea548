/*
 * Because the flag is a StateFlow, readers can read its current value at once or collect its later
 * changes.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The Facebook SDK's state: the context it starts with, and whether it has started.
 */
class FacebookState(val contextProvider: ContextHolder) {
    val initialized = MutableStateFlow(false)
}
