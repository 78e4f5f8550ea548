package pellevan.saykit.core;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class StartTimeProvider implements StartTimeSource {
    /**
     * The stored timestamp is taken as whole seconds and returned as a Duration; for example, 90
     * becomes 90 seconds.
     */
    public final long getFirstStartTimestamp() {
        Duration.Companion companion = Duration.Companion;
        LaunchInfoHolder holder = LaunchInfoHolder.INSTANCE;
        long timestamp = LaunchInfoHolder.launchInfo.getFirstStartTimestamp();
        return DurationKt.toDuration(timestamp, DurationUnit.SECONDS);
    }
}
