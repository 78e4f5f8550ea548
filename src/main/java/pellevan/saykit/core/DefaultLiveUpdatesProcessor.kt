/*
 * Each request logs its name, then suspends until runtimeProvider.refresh returns; the request's
 * kind does not change what happens.
 */
package pellevan.saykit.core

/**
 * Handles a live-update request by refreshing the runtime config.
 */
class DefaultLiveUpdatesProcessor(
    private val runtimeProvider: RuntimeProvider,
    private val logger: Logger,
) : LiveUpdatesProcessor {
    suspend fun process(request: BaseLoadRequest) {
        logger.logDebug("[LiveUpdates][Processor][process] request=${request.name}")
        runtimeProvider.refresh()
    }
}
