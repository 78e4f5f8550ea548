/*
 * Adds no members to Component; whatever behaviour it has comes from that interface.
 */
package pellevan.saykit.core;

public final class EmptyComponent implements Component {
}
