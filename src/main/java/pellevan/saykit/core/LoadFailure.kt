package pellevan.saykit.core

/**
 * Why an ad could not be loaded or shown.
 */
interface LoadFailure

/**
 * The network's error code; noFallback is set when the failed show was itself the cross ad unit
 * retry, so it is not retried again.
 */
data class LoadFailureData(val code: Int, val noFallback: Boolean = false) : LoadFailure
