/*
 * Exposes a Logger through a single getter.
 */
package pellevan.saykit.core;

public interface LoggerHolder {
    Logger getLogger();
}
