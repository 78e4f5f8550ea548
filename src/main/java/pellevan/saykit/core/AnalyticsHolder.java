/*
 * Memberless type that FirebaseAnalyticsTracker implements and AppServices returns as its
 * analytics holder.
 */
package pellevan.saykit.core;

public interface AnalyticsHolder {
}
