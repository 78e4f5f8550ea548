/*
 * Holds the suspended state of Retrier.retry: the owner, a spilled owner slot, the last result and
 * a label. Each resume stores the result, sets the top bit of the label and calls owner.retry
 * again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pellevan.saykit.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RetryContinuation(
    val owner: Retrier,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var spilledOwner: Retrier? = null
    var result: Any? = null
    var resultLabel: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.resultLabel = resultLabel or Integer.MIN_VALUE
        return owner.retry(this)
    }
}
