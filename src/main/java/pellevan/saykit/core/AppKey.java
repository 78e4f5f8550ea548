/*
 * Holds the key string exactly as passed; nothing here checks it.
 */
package pellevan.saykit.core;

/**
 * The host app's key, as InitSettings gives it.
 */
public final class AppKey implements AppKeyProvider {
    public final String value;

    public AppKey(String value) {
        this.value = value;
    }
}
