/*
 * Supplies the ad view factory and Android context that are needed to build banner views.
 */
package pellevan.saykit.core;

import android.content.Context;

public interface BannerDependencies {
    AdViewFactory getAdViewFactory();

    Context getContext();
}
