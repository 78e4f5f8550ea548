/*
 * Reads the Firebase UID straight from the firebaseUid field of PreferencesStore and logs every
 * read through the Logger. Nothing is cached here, so each call sees the value currently stored.
 * The casts require the preferences to be a PreferencesStore and the log sink a Logger.
 */
package pellevan.saykit.core;

public final class FirebaseUidHolder implements FirebaseUidProvider, CoreDependencies {
    public final CoreDependencies dependencies;

    public FirebaseUidHolder(Dependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final LogSink getLogSink() {
        return this.dependencies.getLogSink();
    }

    @Override
    public final Preferences getPreferences() {
        return this.dependencies.getPreferences();
    }

    public final String getFirebaseUid() {
        String value = ((PreferencesStore) this.dependencies.getPreferences()).firebaseUid.value;
        logFirebaseUid("get", value);
        return value;
    }

    public final void logFirebaseUid(String operation, String firebaseUid) {
        ((Logger) this.dependencies.getLogSink()).logDebug("[FirebaseUID][" + operation + "] firebaseUID=" + firebaseUid);
    }
}
