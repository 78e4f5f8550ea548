/*
 * Groups network and platform state, the Android context and the device id provider for app-level
 * code.
 */
package pellevan.saykit.core;

import android.content.Context;

public interface AppDependencies {
    NetworkState getNetworkState();

    PlatformState getPlatformState();

    Context getContext();

    DeviceIdProvider getDeviceData();
}
