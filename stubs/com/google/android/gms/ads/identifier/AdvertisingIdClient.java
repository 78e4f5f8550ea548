// Stand-in for the Play services advertising id client: hands out one random id per app install.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public final class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    public static Info getAdvertisingIdInfo(Context context) {
        // Works on any thread here, while Play services throws when called on the main thread.
        synchronized (AdvertisingIdClient.class) {
            SharedPreferences prefs =
                    context.getSharedPreferences("play_services_stand_in", Context.MODE_PRIVATE);
            String id = prefs.getString("advertising_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString("advertising_id", id).apply();
            }
            return new Info(id);
        }
    }

    public static final class Info {
        private final String id;

        private Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
