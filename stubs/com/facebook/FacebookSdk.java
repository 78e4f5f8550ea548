// Stand-in for the Facebook SDK: remembers that it was initialized and with which application context.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;
    private static boolean initialized;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
