/*
 * Pairs a name string with an int type code.
 */
package pellevan.saykit.core;

public interface NamedType {
    String getName();

    int getType();
}
