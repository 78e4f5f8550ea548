package pellevan.saykit.core;

/**
 * Device profile service type that AppServices exposes; it declares no members.
 */
public interface DeviceProfileService {}
