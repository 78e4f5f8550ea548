/*
 * A stateless implementation of Marker with no members, usable wherever a Marker is required.
 */
package pellevan.saykit.core;

public final class EmptyMarkerImpl implements Marker {}
