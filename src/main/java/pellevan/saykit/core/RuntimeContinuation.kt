/*
 * Bridges a refresh that takes an explicit continuation into a Kotlin suspend call by wrapping the
 * caller's continuation, which receives the resume.
 */
package pellevan.saykit.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The continuation that Java callers pass to RuntimeProvider.refresh; it resumes the caller.
 */
class RuntimeContinuation(private val caller: Continuation<Unit>) : Continuation<Unit> by caller

/**
 * Refreshes the runtime config through the provider, suspending until it is done.
 */
suspend fun RuntimeProvider.refresh() {
    // Passes on whatever refresh returns, so any result other than COROUTINE_SUSPENDED completes
    // the call at once.
    suspendCoroutineUninterceptedOrReturn<Unit> { refresh(RuntimeContinuation(it)) }
}
