package pellevan.saykit.core;

/**
 * Segment service type that AppServices exposes; it declares no members.
 */
public interface SegmentService {}
