/*
 * Supplies the current-duration clock and the time differ used to measure elapsed time.
 */
package pellevan.saykit.core;

import pellevan.shared.common.TimeDiffer;
import pellevan.shared.platform.CurrentDuration;

public interface TimeProvider {
    CurrentDuration getCurrentDuration();

    TimeDiffer getTimeDiffer();
}
