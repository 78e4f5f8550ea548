// Stand-in for the AppLovin MAX SDK interstitial ad: loads and shows at once, outcome set by static test hooks.
package com.applovin.mediation.ads;

import android.content.Context;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public final class MaxInterstitialAd extends FullscreenStandIn {
    /**
     * Test hooks shared by every instance; the SDK has no such fields.
     */
    public static volatile MaxError loadError;
    public static volatile MaxError displayError;

    public MaxInterstitialAd(String adUnitId, Context context) {
        super(adUnitId, MaxAdFormat.INTERSTITIAL);
    }

    public void setListener(MaxAdListener listener) {
        setAdListener(listener);
    }

    @Override
    MaxError loadError() {
        return loadError;
    }

    @Override
    MaxError displayError() {
        return displayError;
    }
}
