package pellevan.saykit.core;

/**
 * Marker type that NullMarkerImpl implements; it declares no members.
 */
public interface NullMarker {}
