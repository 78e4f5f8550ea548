/*
 * Declares an empty interface with no methods, which serves only as a type tag.
 */
package pellevan.saykit.core;

public interface Optional2 {}
