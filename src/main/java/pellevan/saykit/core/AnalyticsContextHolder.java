/*
 * Supplies the Android Context that FirebaseAnalyticsTracker uses to initialise Firebase.
 */
package pellevan.saykit.core;

import android.content.Context;

public interface AnalyticsContextHolder {
    Context getContext();
}
