/*
 * Builds the JSON string sent with a support-page request. The AppContainer is held as
 * AppComponents and every getter forwards to it; create reads app, device, advertising, language,
 * SDK, runtime segment, session, version and time values from those components, adds the caller's
 * request id and extra text, and serialises the object.
 */
package pellevan.saykit.core;

import com.google.gson.JsonObject;

import pellevan.shared.common.AppInfo;
import pellevan.shared.common.CurrentDateTime;

public final class SupportPageJsonFactory implements SupportPageJsonCreator, AppComponents {
    public final AppComponents components;

    public SupportPageJsonFactory(AppContainer container) {
        this.components = container;
    }

    @Override
    public final AppInfo getAppInfo() {
        return this.components.getAppInfo();
    }

    @Override
    public final CurrentDateTime getCurrentDateTime() {
        return this.components.getCurrentDateTime();
    }

    @Override
    public final DeviceIdProvider getDeviceIdProvider() {
        return this.components.getDeviceIdProvider();
    }

    @Override
    public final DeviceInfoProvider getDeviceInfoProvider() {
        return this.components.getDeviceInfoProvider();
    }

    @Override
    public final SessionProvider getSessionProvider() {
        return this.components.getSessionProvider();
    }

    @Override
    public final AppIdentity getAppIdentity() {
        return this.components.getAppIdentity();
    }

    @Override
    public final AdvertisingIdProvider getAdvertisingIdProvider() {
        return this.components.getAdvertisingIdProvider();
    }

    @Override
    public final SdkVersionProvider getSdkVersionProvider() {
        return this.components.getSdkVersionProvider();
    }

    @Override
    public final FirebaseUidProvider getFirebaseUidProvider() {
        return this.components.getFirebaseUidProvider();
    }

    @Override
    public final EdidProvider getEdidProvider() {
        return this.components.getEdidProvider();
    }

    @Override
    public final LanguageProvider getLanguageProvider() {
        return this.components.getLanguageProvider();
    }

    @Override
    public final Logger getLogger() {
        return this.components.getLogger();
    }

    @Override
    public final RuntimeService getRuntimeProvider() {
        return this.components.getRuntimeProvider();
    }

    public final String create(String requestId, String extra) {
        this.components.getLogger().logDebug("[SupportPageJsonFactory][create] requestId=" + requestId + ", extra=" + extra);
        // Gson's JsonObject keeps insertion order, so keys appear in the order added here, and
        // addProperty with a null value stores JSON null rather than omitting the key.
        JsonObject jsonObject = new JsonObject();
        // Each cast below needs the container to supply the named default implementation; any
        // other class throws ClassCastException before any JSON is returned.
        jsonObject.addProperty("app", ((DefaultAppIdentity) this.components.getAppIdentity()).getAppId());
        jsonObject.addProperty("device_id", ((DeviceIdHolder) this.components.getDeviceIdProvider()).getDeviceId());
        jsonObject.addProperty("device_name", ((DefaultDeviceInfoProvider) this.components.getDeviceInfoProvider()).getDeviceName());
        jsonObject.addProperty("device_os", ((DefaultDeviceInfoProvider) this.components.getDeviceInfoProvider()).getDeviceOs());
        jsonObject.addProperty("idfa", ((DefaultAdvertisingIdProvider) this.components.getAdvertisingIdProvider()).getAdvertisingId());
        jsonObject.addProperty("lng", ((DefaultLanguageProvider) this.components.getLanguageProvider()).getLanguage().getCode());
        jsonObject.addProperty("requestId", requestId);
        // The saykit value is the integer version code SdkVersionInfo read at its construction.
        jsonObject.addProperty("saykit", ((SdkVersionInfo) this.components.getSdkVersionProvider()).getSdkVersion());
        // The segment comes from the runtime config left by the most recent RuntimeRepository
        // refresh.
        jsonObject.addProperty("segment", ((RuntimeProvider) this.components.getRuntimeProvider()).getRuntimeState().getRuntime().getSegment());
        jsonObject.addProperty("session", ((DefaultSessionProvider) this.components.getSessionProvider()).getSession());
        jsonObject.addProperty("version", this.components.getAppInfo().getVersion().getName());
        JsonUtils.addOptional(jsonObject, "client_time", this.components.getCurrentDateTime().getValueWithTimezone());
        JsonUtils.addOptional(jsonObject, "edid", ((DefaultEdidProvider) this.components.getEdidProvider()).getEdid());
        // The extra text is passed straight from the caller, so create("r1", "note") carries "r1"
        // under requestId and "note" under extra.
        JsonUtils.addOptional(jsonObject, "extra", extra);
        JsonUtils.addOptional(jsonObject, "firebaseUserId", ((FirebaseUidHolder) this.components.getFirebaseUidProvider()).getFirebaseUid());
        return jsonObject.toString();
    }
}
