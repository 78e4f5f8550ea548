// Stand-in for the Firebase Cloud Messaging SDK: hands out one random push token per app install.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import java.security.SecureRandom;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        Context context;
        try {
            // Without FirebaseApp this fails through the task; the SDK's getInstance throws
            // instead.
            context = FirebaseApp.getInstance().getApplicationContext();
        } catch (IllegalStateException e) {
            return Task.forException(e);
        }
        synchronized (FirebaseMessaging.class) {
            SharedPreferences prefs =
                    context.getSharedPreferences("firebase_stand_in", Context.MODE_PRIVATE);
            String token = prefs.getString("fcm_token", null);
            // Made locally; FCM issues real tokens from its servers.
            if (token == null) {
                byte[] bytes = new byte[32];
                new SecureRandom().nextBytes(bytes);
                StringBuilder hex = new StringBuilder();
                for (byte b : bytes) {
                    hex.append(String.format("%02x", b));
                }
                token = hex.toString();
                prefs.edit().putString("fcm_token", token).apply();
            }
            return Task.forResult(token);
        }
    }
}
