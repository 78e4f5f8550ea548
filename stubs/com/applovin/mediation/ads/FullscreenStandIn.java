// Stand-in for the AppLovin MAX SDK fullscreen ads: what the interstitial and rewarded stand-ins share.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

abstract class FullscreenStandIn {
    private final String adUnitId;
    private final MaxAdFormat format;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;

    FullscreenStandIn(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    abstract MaxError loadError();

    abstract MaxError displayError();

    /** Called between the revenue and the hide of a shown ad. */
    void beforeHidden(MaxAd shown) {
    }

    void setAdListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** Loads at once: the load error hook fails it, else a new ad is ready. */
    public void loadAd() {
        // The SDK loads over the network and calls back later; here the listener hears before
        // loadAd returns.
        MaxError error = loadError();
        if (error != null) {
            if (listener != null) {
                listener.onAdLoadFailed(adUnitId, error);
            }
            return;
        }
        ad = new MaxAd(adUnitId, format);
        if (listener != null) {
            listener.onAdLoaded(ad);
        }
    }

    /** Shows the ready ad at once and hides it, or fails with the display error hook; no ad, nothing. */
    public void showAd(String placement) {
        MaxAd shown = ad;
        if (shown == null) {
            return;
        }
        ad = null;
        MaxError error = displayError();
        if (error != null) {
            if (listener != null) {
                listener.onAdDisplayFailed(shown, error);
            }
            return;
        }
        // Every callback fires before showAd returns, whereas the SDK hides the ad only when the
        // user closes it; placement is unused.
        if (listener != null) {
            listener.onAdDisplayed(shown);
        }
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(shown);
        }
        beforeHidden(shown);
        if (listener != null) {
            listener.onAdHidden(shown);
        }
    }
}
