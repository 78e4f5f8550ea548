/*
 * Lists the providers SupportPageJsonFactory reads when building its support-page JSON, covering
 * app, device, advertising, session, language, version and runtime values plus a logger.
 * SupportPageJsonFactory both implements this interface and receives an AppContainer as one, so
 * AppContainer must supply every getter.
 */
package pellevan.saykit.core;

import pellevan.shared.common.AppInfo;
import pellevan.shared.common.CurrentDateTime;

public interface AppComponents {
    AppInfo getAppInfo();

    CurrentDateTime getCurrentDateTime();

    DeviceIdProvider getDeviceIdProvider();

    AppIdentity getAppIdentity();

    AdvertisingIdProvider getAdvertisingIdProvider();

    SdkVersionProvider getSdkVersionProvider();

    FirebaseUidProvider getFirebaseUidProvider();

    EdidProvider getEdidProvider();

    LanguageProvider getLanguageProvider();

    DeviceInfoProvider getDeviceInfoProvider();

    SessionProvider getSessionProvider();

    RuntimeService getRuntimeProvider();

    Logger getLogger();
}
