/*
 * Reads Build constants on each call; the OS string prefixes the release, so release 13 gives
 * "Android 13".
 */
package pellevan.saykit.core;

import android.os.Build;

/**
 * The device's name (maker and model) and OS version, from Build.
 */
public final class DefaultDeviceInfoProvider implements DeviceInfoProvider, DeviceNameProvider {
    public final String getDeviceName() {
        // One space joins maker and model.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public final String getDeviceOs() {
        return "Android " + Build.VERSION.RELEASE;
    }
}
