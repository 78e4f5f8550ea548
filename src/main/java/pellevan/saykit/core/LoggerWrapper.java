/*
 * Holds the AppContainer as LoggingDeps and returns its Logger, so the container's logger is
 * reached through LoggingComponent.
 */
package pellevan.saykit.core;

public final class LoggerWrapper implements LoggingComponent, LoggingDeps {
    public final LoggingDeps logger;

    public LoggerWrapper(AppContainer container) {
        this.logger = container;
    }

    @Override
    public final Logger getLogger() {
        return this.logger.getLogger();
    }
}
