/*
 * Each observe calls the factory again, starting a fresh task; listeners added without an executor
 * run on the main thread.
 */
package pellevan.saykit.core

import com.google.android.gms.tasks.Task

/**
 * Runs an asynchronous task on demand and hands its result or error to the observer.
 */
class AsyncResultObserver(private val task: () -> Task<String>) {
    fun observe(onResult: (String?) -> Unit, onError: (Throwable) -> Unit) {
        task().addOnSuccessListener { onResult(it) }.addOnFailureListener { onError(it) }
    }
}
