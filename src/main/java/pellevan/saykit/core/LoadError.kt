/*
 * A load result variant that wraps the LoadFailure produced by a failed load.
 */
package pellevan.saykit.core

internal data class LoadError(
    val error: LoadFailure,
) : LoadResult
