/*
 * Produces the app version name and appends the runtime config's segment when it is non-zero. With
 * name 5.1, segment 4 gives 5.1.4, segment 0 gives 5.1, and segment -3 gives 5.1.-3. getSettings
 * must return Settings for the cast to hold. The other getters forward to the held dependencies.
 */
package pellevan.saykit.core;

import pellevan.shared.common.AppInfo;

public final class VersionProvider implements AppVersionSource, AppInfoProvider {
    public final AppInfoProvider dependencies;

    public VersionProvider(Dependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final SettingsProvider getSettings() {
        return this.dependencies.getSettings();
    }

    @Override
    public final AppInfo getAppInfo() {
        return this.dependencies.getAppInfo();
    }

    public final String getVersionName() {
        int segment = ((Settings) this.dependencies.getSettings()).getRuntimeConfig().getRuntime().getSegment();
        if (segment == 0) {
            return this.dependencies.getAppInfo().getVersion().getName();
        }
        return this.dependencies.getAppInfo().getVersion().getName() + "." + segment;
    }
}
