/*
 * Holds a 20-second Kotlin duration, which InterstitialLostTracker uses as the lowest report
 * interval it allows.
 */
package pellevan.saykit.core;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class AdTimeoutConstants {
    public static final long DEFAULT_TIMEOUT;
    public static final int ZERO = 0;

    static {
        DEFAULT_TIMEOUT = DurationKt.toDuration(20, DurationUnit.SECONDS);
    }
}
