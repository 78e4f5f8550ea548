/*
 * Builds two HTTPS URLs, a catalogue request and a tracking request, from app, device, locale and
 * time data drawn from a FullDependencies object. It also implements FullDependencies itself,
 * forwarding each getter to the held object. Both builders follow the same steps: they format the
 * install date first, add the parameters that are always sent, then add client_time, country and
 * edid only when those are non-null. Several providers are cast to concrete classes such as
 * PreferencesStore, AppKey and DeviceIdHolder, so the dependencies must return exactly those types
 * or the builders throw ClassCastException.
 */
package pellevan.saykit.core;

import kotlin.random.Random;

import okhttp3.HttpUrl;

import pellevan.shared.common.AppInfo;
import pellevan.shared.common.CurrentDateTime;
import pellevan.shared.common.DateTimeFormatter;
import pellevan.shared.util.AnyKt;

public final class CatalogueUrlFactory implements Optional, FullDependencies {
    /**
     * Every getter below returns the matching object from here. The constructor accepts a
     * Dependencies, so that type must be a FullDependencies for the assignment to compile.
     */
    public final FullDependencies dependencies;

    public CatalogueUrlFactory(Dependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final ConfigProvider getConfig() {
        return this.dependencies.getConfig();
    }

    @Override
    public final SettingsProvider getSettings() {
        return this.dependencies.getSettings();
    }

    @Override
    public final Preferences getPreferences() {
        return this.dependencies.getPreferences();
    }

    @Override
    public final AppInfo getAppInfo() {
        return this.dependencies.getAppInfo();
    }

    @Override
    public final CountryCodeProvider getCountryCode() {
        return this.dependencies.getCountryCode();
    }

    @Override
    public final CurrentDateTime getCurrentDateTime() {
        return this.dependencies.getCurrentDateTime();
    }

    @Override
    public final DateTimeFormatter getDateTimeFormatter() {
        return this.dependencies.getDateTimeFormatter();
    }

    @Override
    public final DeviceIdProvider getDeviceData() {
        return this.dependencies.getDeviceData();
    }

    @Override
    public final AppKeyProvider getAppKeyProvider() {
        return this.dependencies.getAppKeyProvider();
    }

    @Override
    public final IdfaProvider getIdfaProvider() {
        return this.dependencies.getIdfaProvider();
    }

    @Override
    public final SdkVersionProvider getSdkVersionProvider() {
        return this.dependencies.getSdkVersionProvider();
    }

    @Override
    public final EdidProvider getEdidProvider() {
        return this.dependencies.getEdidProvider();
    }

    @Override
    public final LanguageProvider getLanguageProvider() {
        return this.dependencies.getLanguageProvider();
    }

    @Override
    public final DeviceNameProvider getDeviceNameProvider() {
        return this.dependencies.getDeviceNameProvider();
    }

    @Override
    public final MemoryInfoProvider getMemoryInfoProvider() {
        return this.dependencies.getMemoryInfoProvider();
    }

    /**
     * Builds the catalogue URL. disableCache is sent as 1 or 0, so true gives
     * disable_say_catalogue_cache=1. OkHttp keeps query parameters in the order they are added, so
     * the query string follows the order of the calls below.
     */
    public final HttpUrl buildCatalogueUrl(boolean disableCache) {
        // Install time is read from PreferencesStore, so getPreferences must return that class.
        // The formatter's output is sent unchanged as install_date.
        String installDate = this.dependencies.getDateTimeFormatter().format(((PreferencesStore) this.dependencies.getPreferences()).getInstallTime());
        HttpUrl.Builder builder = new HttpUrl.Builder();
        builder.scheme("https");
        builder.host("content.example");
        // Kotlin's nextInt excludes the upper bound, so the value lies in 100000000..899999999 and
        // is always nine digits, for example 482193775. It makes two otherwise identical requests
        // differ in the _ parameter.
        int randomPart = Random.Default.nextInt(100000000, 900000000);
        builder.addQueryParameter("_", AnyKt.getAsString(randomPart));
        // Reads AppKey.value directly. This cast, like the casts for device id, device name,
        // memory, advertising id, language and SDK version, requires that exact provider class.
        builder.addQueryParameter("appkey", ((AppKey) this.dependencies.getAppKeyProvider()).value);
        builder.addQueryParameter("device_id", ((DeviceIdHolder) this.dependencies.getDeviceData()).deviceId);
        builder.addQueryParameter("device_name", ((DefaultDeviceInfoProvider) this.dependencies.getDeviceNameProvider()).getDeviceName());
        builder.addQueryParameter("disable_say_catalogue_cache", AnyKt.getAsString(disableCache ? 1 : 0));
        builder.addQueryParameter("free_memory", AnyKt.getAsString(((MemoryInfo) this.dependencies.getMemoryInfoProvider()).getFreeMemory()));
        // hash is read from the global RuntimeConfigHolder.current rather than from dependencies,
        // so it reflects whichever runtime config is current at the moment of the call.
        builder.addQueryParameter("hash", RuntimeConfigHolder.current.getRuntime().getHash());
        builder.addQueryParameter("idfa", ((DefaultAdvertisingIdProvider) this.dependencies.getIdfaProvider()).getAdvertisingId());
        builder.addQueryParameter("install_date", installDate);
        builder.addQueryParameter("lng", ((DefaultLanguageProvider) this.dependencies.getLanguageProvider()).getLanguage().getCode());
        builder.addQueryParameter("saykit", AnyKt.getAsString(((SdkVersionInfo) this.dependencies.getSdkVersionProvider()).sdkVersion));
        builder.addQueryParameter("total_memory", AnyKt.getAsString(((MemoryInfo) this.dependencies.getMemoryInfoProvider()).getTotalMemory()));
        builder.addQueryParameter("version", this.dependencies.getAppInfo().getVersion().getName());
        // Each of client_time, country and edid is added only when its provider returns non-null.
        // When a value is null the parameter is left out entirely, not sent empty.
        String clientTime = this.dependencies.getCurrentDateTime().getValueWithTimezone();
        if (clientTime != null) {
            builder.addQueryParameter("client_time", clientTime);
        }
        String country = ((CountryCode) this.dependencies.getCountryCode()).getCode();
        if (country != null) {
            builder.addQueryParameter("country", country);
        }
        String edid = ((DefaultEdidProvider) this.dependencies.getEdidProvider()).getEdid();
        if (edid != null) {
            builder.addQueryParameter("edid", edid);
        }
        return builder.build();
    }

    /**
     * Builds the tracking URL on the tracking host, with path segments api, v1 and track and a
     * fixed event=offer. It reuses most of the catalogue values under different names: idfv
     * carries the device id, lang the language code, and app_version the version name. It has no
     * random part and no memory or cache fields.
     */
    public final HttpUrl buildTrackUrl(String sourceType) {
        String installDate = this.dependencies.getDateTimeFormatter().format(((PreferencesStore) this.dependencies.getPreferences()).getInstallTime());
        HttpUrl.Builder builder = new HttpUrl.Builder();
        builder.scheme("https");
        builder.host("tracking.example");
        builder.addPathSegment("api");
        builder.addPathSegment("v1");
        builder.addPathSegment("track");
        // The version name comes straight from AppInfo here. The segment-suffixed form from
        // VersionProvider is not used.
        builder.addQueryParameter("app_version", this.dependencies.getAppInfo().getVersion().getName());
        builder.addQueryParameter("appkey", ((AppKey) this.dependencies.getAppKeyProvider()).value);
        builder.addQueryParameter("event", "offer");
        builder.addQueryParameter("idfa", ((DefaultAdvertisingIdProvider) this.dependencies.getIdfaProvider()).getAdvertisingId());
        builder.addQueryParameter("idfv", ((DeviceIdHolder) this.dependencies.getDeviceData()).deviceId);
        builder.addQueryParameter("install_date", installDate);
        builder.addQueryParameter("lang", ((DefaultLanguageProvider) this.dependencies.getLanguageProvider()).getLanguage().getCode());
        builder.addQueryParameter("saykit_version", AnyKt.getAsString(((SdkVersionInfo) this.dependencies.getSdkVersionProvider()).sdkVersion));
        String clientTime = this.dependencies.getCurrentDateTime().getValueWithTimezone();
        if (clientTime != null) {
            builder.addQueryParameter("client_time", clientTime);
        }
        String country = ((CountryCode) this.dependencies.getCountryCode()).getCode();
        if (country != null) {
            builder.addQueryParameter("country", country);
        }
        String edid = ((DefaultEdidProvider) this.dependencies.getEdidProvider()).getEdid();
        if (edid != null) {
            builder.addQueryParameter("edid", edid);
        }
        // sourceType is optional; passing null leaves source_type out of the query.
        if (sourceType != null) {
            builder.addQueryParameter("source_type", sourceType);
        }
        return builder.build();
    }
}
