/*
 * Exposes the settings provider and app info to classes that delegate to it.
 */
package pellevan.saykit.core;

import pellevan.shared.common.AppInfo;

public interface AppInfoProvider {
    SettingsProvider getSettings();

    AppInfo getAppInfo();
}
