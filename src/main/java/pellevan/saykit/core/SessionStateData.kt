/*
 * Starts false; the container's init sets it true, and collectors see each change.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether the session has started.
 */
class SessionStateData : SessionState {
    @JvmField
    val isReady = MutableStateFlow(false)
}
