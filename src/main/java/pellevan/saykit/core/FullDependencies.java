/*
 * Lists the config, settings, preferences, app info and per-device providers that URL building
 * draws on. CatalogueUrlFactory both implements this interface and reads from it. It casts several
 * of these results to concrete classes, so implementations must return those types.
 */
package pellevan.saykit.core;

import pellevan.shared.common.AppInfo;
import pellevan.shared.common.CurrentDateTime;
import pellevan.shared.common.DateTimeFormatter;

public interface FullDependencies {
    ConfigProvider getConfig();

    SettingsProvider getSettings();

    Preferences getPreferences();

    AppInfo getAppInfo();

    CountryCodeProvider getCountryCode();

    CurrentDateTime getCurrentDateTime();

    DateTimeFormatter getDateTimeFormatter();

    DeviceIdProvider getDeviceData();

    AppKeyProvider getAppKeyProvider();

    IdfaProvider getIdfaProvider();

    SdkVersionProvider getSdkVersionProvider();

    EdidProvider getEdidProvider();

    LanguageProvider getLanguageProvider();

    DeviceNameProvider getDeviceNameProvider();

    MemoryInfoProvider getMemoryInfoProvider();
}
