/*
 * Settles on one device id when constructed and keeps it in the final deviceId field; the getters
 * forward to the held dependencies. resolveDeviceId prefers the id already saved in preferences
 * and pushes it into the DeviceIdManager so that both agree. If no id is saved, it takes the
 * manager's value and saves it, so later instances reuse the same id.
 */
package pellevan.saykit.core;

import pellevan.shared.manager.DeviceIdManager;

public final class DeviceIdHolder implements DeviceIdProvider, DeviceDependencies {
    public final DeviceDependencies dependencies;
    public final String deviceId;

    public DeviceIdHolder(Dependencies dependencies) {
        this.dependencies = dependencies;
        // resolveDeviceId reads this.dependencies, so the assignment above must come first. The id
        // is fixed for the life of the object; later changes in preferences are not reflected.
        this.deviceId = resolveDeviceId();
    }

    @Override
    public final LogSink getLogSink() {
        return this.dependencies.getLogSink();
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    @Override
    public final Preferences getPreferences() {
        return this.dependencies.getPreferences();
    }

    @Override
    public final DeviceIdManager getDeviceIdManager() {
        return this.dependencies.getDeviceIdManager();
    }

    /**
     * getPreferences must return a PreferencesStore and getLogSink a Logger, or the casts below
     * throw.
     */
    public final String resolveDeviceId() {
        String currentDeviceId = ((PreferencesStore) this.dependencies.getPreferences()).getDeviceId();
        if (currentDeviceId == null) {
            String newDeviceId = this.dependencies.getDeviceIdManager().getValue();
            ((Logger) this.dependencies.getLogSink()).logDebug("[DeviceId] deviceId=" + newDeviceId);
            ((PreferencesStore) this.dependencies.getPreferences()).setDeviceId(newDeviceId);
            return newDeviceId;
        } else {
            ((Logger) this.dependencies.getLogSink()).logDebug("[DeviceId] currentDeviceId=" + currentDeviceId);
            this.dependencies.getDeviceIdManager().setValue(currentDeviceId);
            return currentDeviceId;
        }
    }
}
