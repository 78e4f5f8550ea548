package pellevan.saykit.core;

/**
 * Marker type; CatalogueUrlFactory casts it to DeviceIdHolder to read deviceId.
 */
public interface DeviceIdProvider {}
