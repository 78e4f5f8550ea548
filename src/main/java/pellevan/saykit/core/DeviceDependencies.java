/*
 * Groups the log sink, preferences and device-id manager that DeviceIdHolder reads.
 */
package pellevan.saykit.core;

import pellevan.shared.manager.DeviceIdManager;

public interface DeviceDependencies {
    LogSink getLogSink();

    Preferences getPreferences();

    DeviceIdManager getDeviceIdManager();
}
