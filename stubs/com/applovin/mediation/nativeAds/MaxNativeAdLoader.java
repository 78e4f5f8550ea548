// Stand-in for the AppLovin MAX SDK native ad loader: loads at once and keeps destroyed ads for read-back.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxError;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MaxNativeAdLoader {
    public static volatile MaxError loadError;

    public final List<MaxAd> destroyed = Collections.synchronizedList(new ArrayList<>());

    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MaxNativeAdView view) {
        if (listener == null) {
            return;
        }
        MaxError error = loadError;
        if (error != null) {
            listener.onNativeAdLoadFailed(adUnitId, error);
        } else {
            // Answers at once; the SDK calls back after loading.
            listener.onNativeAdLoaded(view, new MaxAd(adUnitId, MaxAdFormat.NATIVE));
        }
    }

    public void destroy(MaxAd ad) {
        // Only records the ad; the SDK frees it.
        destroyed.add(ad);
    }
}
