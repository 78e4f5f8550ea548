/*
 * Decision to skip, carrying no data; INSTANCE is the value to share.
 */
package pellevan.saykit.core;

public final class SkipResult implements ShowDecision {
    public static final SkipResult INSTANCE = new SkipResult();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SkipResult)) {
            return false;
        }
        // Any SkipResult equals any other, since none carries state.
        return true;
    }

    @Override
    public final String toString() {
        return "Skip";
    }

    @Override
    public final int hashCode() {
        // Fixed value, so every SkipResult hashes alike, matching equals.
        return -748044947;
    }
}
