// Stand-in for the AppLovin MAX SDK interstitial ad: loads and shows at once, outcome set by static test hooks.
package com.applovin.mediation.ads;

import android.content.Context;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public final class MaxInterstitialAd {
    public static volatile MaxError loadError;
    public static volatile MaxError displayError;

    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;

    public MaxInterstitialAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public boolean isReady() {
        return ad != null;
    }

    public void loadAd() {
        MaxError error = loadError;
        if (error != null) {
            if (listener != null) {
                listener.onAdLoadFailed(adUnitId, error);
            }
            return;
        }
        ad = new MaxAd(adUnitId, MaxAdFormat.INTERSTITIAL);
        if (listener != null) {
            listener.onAdLoaded(ad);
        }
    }

    public void showAd(String placement) {
        MaxAd shown = ad;
        if (shown == null) {
            return;
        }
        ad = null;
        MaxError error = displayError;
        if (error != null) {
            if (listener != null) {
                listener.onAdDisplayFailed(shown, error);
            }
            return;
        }
        if (listener != null) {
            listener.onAdDisplayed(shown);
        }
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(shown);
        }
        if (listener != null) {
            listener.onAdHidden(shown);
        }
    }

    public void destroy() {
        ad = null;
        listener = null;
        revenueListener = null;
    }
}
