/*
 * Wraps a type code with the fixed name "default"; the name is the same for every code.
 */
package pellevan.saykit.core;

/**
 * A NamedType with the given type code, named "default".
 */
public final class DefaultNamedType implements NamedType {
    public final int type;

    public DefaultNamedType(int type) {
        this.type = type;
    }

    @Override
    public final String getName() {
        return "default";
    }

    @Override
    public final int getType() {
        return this.type;
    }
}
