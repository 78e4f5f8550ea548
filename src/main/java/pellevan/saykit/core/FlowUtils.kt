/*
 * Wraps emit so that collector exceptions are swallowed and cancellation still propagates.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Emits to the host app's collectors; a failure there does not stop the event handling.
 */
suspend fun <T> MutableSharedFlow<T>.emitSafely(value: T) {
    try {
        emit(value)
    } catch (e: CancellationException) {
        // This catch comes first because CancellationException is an Exception, and the general
        // catch below would otherwise swallow it and break cancellation.
        throw e
    } catch (e: Exception) {
        // The event has been handled; only its delivery failed.
    }
}
