/*
 * Always returns a fixed constant; nothing is read from the build.
 */
package pellevan.saykit.core;

/**
 * The SDK's version code: 140 for version 14.0.
 */
public final class DefaultVersionSource implements VersionSource {
    public final int getVersionCode() {
        return 140;
    }
}
