/*
 * Supplies the Android Context that CrashReporter needs to initialise Firebase before Crashlytics.
 */
package pellevan.saykit.core;

import android.content.Context;

public interface ContextHolder {
    Context getContext();
}
