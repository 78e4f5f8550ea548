package pellevan.saykit.core;

/**
 * Declares no members; it serves only to tag implementing types.
 */
public interface ResultMarker {
}
