/*
 * Declares one getter per SDK service, covering ads, analytics, remote configuration, storage,
 * timing, device and app identity, consent and notifications. Several return types are implemented
 * by classes here: ForegroundTracker by LifecycleTracker, CrashReportingService by CrashReporter,
 * AnalyticsHolder by FirebaseAnalyticsTracker, ContextProviderSource by ContextProviderWrapper,
 * SdkVersionProvider by SdkVersionInfo, RuntimeService by RuntimeProvider and ComponentMarker by
 * PlayerPrefsTracker.
 */
package pellevan.saykit.core;

import pellevan.shared.common.AppInfo;
import pellevan.shared.common.CurrentDateTime;
import pellevan.shared.common.TimeDiffer;
import pellevan.shared.platform.CurrentDuration;

public interface AppServices {

    RemoteConfigService getRemoteConfigService();

    AdsService getAdsService();

    ForegroundTracker getForegroundTracker();

    AttributionService getAttributionService();

    UserPropertiesService getUserPropertiesService();

    PurchaseService getPurchaseService();

    StatsStorage getStatsStorage();

    ForegroundState getForegroundState();

    AdDisplayService getAdDisplayService();

    LevelService getLevelService();

    DeviceService getDeviceService();

    AppStartService getAppStartService();

    ConversionService getConversionService();

    ApiClient getApiClient();

    AdNetworkService getAdNetworkService();

    MessageService getMessageService();

    SegmentService getSegmentService();

    Logger getLogger();

    EventSink getEventSink();

    /**
     * Typed as the memberless ComponentMarker, so a caller must cast to PlayerPrefsTracker to
     * reach trackSize.
     */
    ComponentMarker getPlayerPrefsTracker();

    /**
     * The same RuntimeService getter also appears on CoreComponents, AppComponents and other
     * component interfaces, so one object can satisfy all of them at once.
     */
    RuntimeService getRuntimeProvider();

    CrashReportingService getCrashReportingService();

    EventQueue getEventQueue();

    SdkInitializer getSdkInitializer();

    PlayerPrefsService getPlayerPrefsService();

    AppInfo getAppInfo();

    CoroutineContexts getCoroutineContexts();

    CurrentDateTime getCurrentDateTime();

    CurrentDuration getCurrentDuration();

    TimeDiffer getTimeDiffer();

    AppIdentity getAppIdentity();

    Placeholder getPlaceholder();

    AdvertisingIdProvider getAdvertisingIdProvider();

    ContextProviderSource getContextProviderSource();

    SdkVersionProvider getSdkVersionProvider();

    UpdateChecker getUpdateChecker();

    SdkStateService getSdkStateService();

    LiveUpdatesService getLiveUpdatesService();

    LanguageProvider getLanguageProvider();

    DeviceInfoProvider getDeviceInfoProvider();

    ConsentService getConsentService();

    AppStateService getAppStateService();

    FeatureFlags getFeatureFlags();

    AnalyticsHolder getAnalyticsHolder();

    DeviceProfileService getDeviceProfileService();

    TrackingService getTrackingService();

    NotificationService getNotificationService();
}
