/*
 * Returns the VersionSource itself; callers read the version from that object.
 */
package pellevan.saykit.core;

/**
 * Source of the SDK version source that SdkVersionInfo reads.
 */
public interface VersionSourceHolder {
    VersionSource getVersionSource();
}
