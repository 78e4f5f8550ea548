/*
 * Groups the log sink, storage, ad settings and Android context that ad code needs.
 */
package pellevan.saykit.core;

import android.content.Context;

public interface AdsDependencies {
    LogSink getLogSink();

    Storage getStorage();

    AdsSettings getAdsSettings();

    Context getContext();
}
