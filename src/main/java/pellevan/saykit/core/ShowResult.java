/*
 * Decision to show an ad, carrying the reason; equality and hashing follow the reason alone.
 */
package pellevan.saykit.core;

public final class ShowResult implements ShowDecision {
    public final ShowReason reason;

    public ShowResult(ShowReason reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShowResult)) {
            return false;
        }
        ShowResult other = (ShowResult) o;
        // Reasons compare by reference, so two results are equal only when they hold the same
        // ShowReason instance.
        return reason == other.reason;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException when the reason is null.
        return reason.hashCode();
    }

    @Override
    public final String toString() {
        return "Show(reason=" + reason + ")";
    }
}
