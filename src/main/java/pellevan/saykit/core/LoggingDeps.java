/*
 * The one getter returns the Logger that receives the delegated calls.
 */
package pellevan.saykit.core;

/**
 * Source of the Logger that LoggerWrapper delegates to.
 */
public interface LoggingDeps {
    Logger getLogger();
}
