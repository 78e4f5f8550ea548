/*
 * Reports the size of the player-prefs XML file as an sk_player_prefs event. trackSize builds the
 * file path from the directory and name providers, then trackFile logs the file and sends its size
 * in whole kilobytes.
 */
package pellevan.saykit.core;

import java.io.File;

public final class PlayerPrefsTracker implements ComponentMarker, PlayerPrefsComponents {
    public final PlayerPrefsComponents components;

    public PlayerPrefsTracker(AppContainer container) {
        this.components = container;
    }

    @Override
    public final EventSink getEventSink() {
        return this.components.getEventSink();
    }

    @Override
    public final PrefsDirectoryProvider getPrefsDirectoryProvider() {
        return this.components.getPrefsDirectoryProvider();
    }

    @Override
    public final PrefsNameProvider getPrefsNameProvider() {
        return this.components.getPrefsNameProvider();
    }

    @Override
    public final Logger getLogger() {
        return this.components.getLogger();
    }

    public final void trackSize() {
        getLogger().logDebug("[PlayerPrefs][trackSize]");
        // The casts need the default directory and name providers; the resulting path is the
        // directory joined with the name plus ".xml".
        File file = new File(((DefaultPrefsDirectoryProvider) getPrefsDirectoryProvider()).getDirectory(),
                ((DefaultPrefsNameProvider) getPrefsNameProvider()).getName() + ".xml");
        // A file that does not exist is reported with length 0.
        trackFile(file, file.exists() ? file.length() : 0L);
    }

    public final void trackFile(File file, long length) {
        getLogger().logDebug("[PlayerPrefs][track] file=" + file + ", length=" + length);
        // The size is reported in kilobytes.
        int sizeKb = (int) (length / 1024);
        EventSender.send(getEventSink(), "sk_player_prefs", false, false, null, null, null, sizeKb, 0, 0, 0,
                null, null, null, 8126);
    }
}
