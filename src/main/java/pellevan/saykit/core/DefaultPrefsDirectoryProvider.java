/*
 * Builds dataDir/shared_prefs from the app's ApplicationInfo on each call; it only makes the File
 * path and neither creates nor checks the folder.
 */
package pellevan.saykit.core;

import android.content.Context;

import java.io.File;

/**
 * The app's shared_prefs folder, where SharedPreferences files are kept.
 */
public final class DefaultPrefsDirectoryProvider implements PrefsDirectoryProvider {
    public final Context context;

    public DefaultPrefsDirectoryProvider(Context context) {
        this.context = context;
    }

    public final File getDirectory() {
        return new File(this.context.getApplicationInfo().dataDir, "shared_prefs");
    }
}
