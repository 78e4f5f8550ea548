/*
 * Fetches the id from Play services on each call; the call blocks on a service connection, so it
 * must run off the main thread.
 */
package pellevan.saykit.core;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * The advertising id from Play services.
 */
public final class DefaultAdvertisingIdProvider implements AdvertisingIdProvider, IdfaProvider {
    public final Context context;

    public DefaultAdvertisingIdProvider(Context context) {
        this.context = context;
    }

    public final String getAdvertisingId() {
        return AdvertisingIdClient.getAdvertisingIdInfo(this.context).getId();
    }
}
