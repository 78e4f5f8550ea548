package pellevan.saykit.core;

/**
 * Source of the device name for URLs; DefaultDeviceInfoProvider implements it.
 */
public interface DeviceNameProvider {}
