/*
 * Bundles session and ads state, logging, storage, settings, and the current-duration clock with
 * its time differ, which InterstitialLostTracker forwards and reads.
 */
package pellevan.saykit.core;

import pellevan.shared.common.TimeDiffer;
import pellevan.shared.platform.CurrentDuration;

public interface SessionDependencies {
    SessionState getSessionState();

    AdsState getAdsState();

    LogSink getLogSink();

    Storage getStorage();

    SettingsProvider getSettings();

    CurrentDuration getCurrentDuration();

    TimeDiffer getTimeDiffer();
}
