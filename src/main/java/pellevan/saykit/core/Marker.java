/*
 * Empty marker interface with no methods; EmptyMarkerImpl implements it.
 */
package pellevan.saykit.core;

public interface Marker {}
