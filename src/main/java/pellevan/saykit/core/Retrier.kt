/*
 * A hand-written state machine for a suspend retry loop. run passes its caller's continuation to
 * retry, which either finishes at once or returns COROUTINE_SUSPENDED and leaves RetryContinuation
 * to resume it later. The label picks the next step, and made counts the tries across resumes.
 */
package pellevan.saykit.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.time.Duration
import kotlinx.coroutines.delay

/**
 * Runs attempt until it succeeds or attempts run out, pausing between tries. retry is the suspend
 * call written out: RetryContinuation holds its state while it waits, and re-enters it.
 */
internal class Retrier(
    private val attempts: Int,
    private val pause: Duration,
    private val attempt: suspend () -> Boolean,
) {
    private var made = 0

    /**
     * True when an attempt succeeded.
     */
    suspend fun run(): Boolean = suspendCoroutineUninterceptedOrReturn<Any?> { retry(it) } as Boolean

    fun retry(completion: Continuation<Any?>): Any? {
        // A RetryContinuation with the top bit set marks a resume: the bit is cleared and its
        // saved state reused. Any other continuation starts fresh with the count reset.
        val state = if (completion is RetryContinuation && completion.resultLabel and Int.MIN_VALUE != 0) {
            completion.resultLabel -= Int.MIN_VALUE
            completion
        } else {
            made = 0
            RetryContinuation(this, completion)
        }
        while (true) {
            when (state.resultLabel) {
                // Try once.
                0 -> {
                    made++
                    state.spilledOwner = this
                    state.resultLabel = 1
                    // If the attempt suspends, the loop exits and the result arrives later through
                    // the state; otherwise the result is stored and the loop goes on to label 1.
                    val result = attempt.startCoroutineUninterceptedOrReturn(state)
                    if (result === COROUTINE_SUSPENDED) return result
                    state.result = Result.success(result)
                }
                // Done, or pause before the next try.
                1 -> {
                    val succeeded = (state.result as Result<*>).getOrThrow() as Boolean
                    // For example, with attempts set to 3 and every try failing, tries 1 and 2 are
                    // each followed by a pause, and the third returns false without pausing; a
                    // thrown attempt rethrows from getOrThrow above.
                    if (succeeded || made >= attempts) return succeeded
                    state.resultLabel = 2
                    val result = suspend { delay(pause) }.startCoroutineUninterceptedOrReturn(state)
                    if (result === COROUTINE_SUSPENDED) return result
                }
                // The pause is over.
                else -> {
                    (state.result as Result<*>).getOrThrow()
                    state.resultLabel = 0
                }
            }
        }
    }
}
