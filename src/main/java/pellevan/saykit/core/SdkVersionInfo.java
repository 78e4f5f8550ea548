/*
 * Supplies the SDK version code, read once from the container's VersionSource when the object is
 * constructed.
 */
package pellevan.saykit.core;

public final class SdkVersionInfo implements SdkVersionProvider, VersionSourceHolder {
    public final String version;
    public final VersionSourceHolder sdk;
    public final int sdkVersion;

    public SdkVersionInfo(AppContainer container) {
        this.sdk = container;
        // Relies on sdk being assigned first and on the source being a DefaultVersionSource; later
        // changes to the source are not reflected.
        this.sdkVersion = ((DefaultVersionSource) getVersionSource()).getVersionCode();
        this.version = "14.0";
    }

    @Override
    public final VersionSource getVersionSource() {
        return this.sdk.getVersionSource();
    }

    public final int getSdkVersion() {
        return this.sdkVersion;
    }
}
