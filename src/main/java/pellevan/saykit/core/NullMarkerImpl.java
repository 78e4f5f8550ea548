/*
 * A stateless implementation of NullMarker with no members.
 */
package pellevan.saykit.core;

public final class NullMarkerImpl implements NullMarker {}
