package pellevan.saykit.core;

/**
 * Device service type that AppServices exposes; it declares no members.
 */
public interface DeviceService {}
