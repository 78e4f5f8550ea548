/*
 * Wraps one request as a suspend function of a CoroutineScope so it can be passed as a coroutine
 * block; invoking it suspends in the processor's process until the request is handled.
 */
package pellevan.saykit.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the processor on one request, as a block for withContext.
 */
class LiveUpdatesRequestTask(
    private val processor: DefaultLiveUpdatesProcessor,
    private val request: BaseLoadRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = processor.process(request)
}
