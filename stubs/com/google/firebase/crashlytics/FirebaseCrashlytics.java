// Stand-in for the Firebase Crashlytics SDK: keeps recorded exceptions and the user id for read-back.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    public final List<Throwable> exceptions = Collections.synchronizedList(new ArrayList<>());
    public volatile String userId;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void recordException(Throwable t) {
        // Only stores the throwable; Crashlytics writes a non-fatal report.
        exceptions.add(t);
    }

    public void setUserId(String id) {
        userId = id;
    }
}
