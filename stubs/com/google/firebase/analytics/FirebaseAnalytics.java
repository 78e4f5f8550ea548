// Stand-in for the Firebase Analytics SDK: keeps what it is given so callers can read it back.
package com.google.firebase.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public volatile String userId;
    /**
     * Read-back lists that the SDK lacks; they stay index-aligned because logEvent adds to both
     * under one lock.
     */
    public final List<String> eventNames = Collections.synchronizedList(new ArrayList<>());
    public final List<Bundle> eventParams = Collections.synchronizedList(new ArrayList<>());

    private final Context applicationContext;

    private FirebaseAnalytics(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different application context gives a fresh instance and drops what was recorded; the
        // SDK keeps one instance per process.
        if (instance == null || instance.applicationContext != app) {
            instance = new FirebaseAnalytics(app);
        }
        return instance;
    }

    public Task<String> getAppInstanceId() {
        synchronized (FirebaseAnalytics.class) {
            SharedPreferences prefs =
                    applicationContext.getSharedPreferences("firebase_stand_in", Context.MODE_PRIVATE);
            String id = prefs.getString("app_instance_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("app_instance_id", id).apply();
            }
            return Task.forResult(id);
        }
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (this) {
            eventNames.add(name);
            eventParams.add(params);
        }
    }
}
