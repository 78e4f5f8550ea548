/*
 * Writes to Android's Log at error, warning, debug, or error-with-throwable level, but only while
 * the public enabled flag is true. The flag starts false, so nothing is logged until a caller sets
 * it. Each entry is tagged with SayKit and the calling thread's name, for example [SayKit][main]
 * on the main thread.
 */
package pellevan.saykit.core;

import android.util.Log;

public final class Logger implements LogSink {
    public boolean enabled;

    public static String getTag() {
        return "[SayKit][" + Thread.currentThread().getName() + "]";
    }

    public final void logError(String message) {
        if (!this.enabled) {
            return;
        }
        Log.e(getTag(), message);
    }

    public final void logWarning(String message) {
        if (!this.enabled) {
            return;
        }
        Log.w(getTag(), message);
    }

    public final void logDebug(String message) {
        if (!this.enabled) {
            return;
        }
        Log.d(getTag(), message);
    }

    public final void logException(String message, Throwable throwable) {
        if (!this.enabled) {
            return;
        }
        Log.e(getTag(), message, throwable);
    }
}
