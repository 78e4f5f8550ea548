package pellevan.saykit.core;

/**
 * Source of the device name and OS; DefaultDeviceInfoProvider implements it.
 */
public interface DeviceInfoProvider {}
