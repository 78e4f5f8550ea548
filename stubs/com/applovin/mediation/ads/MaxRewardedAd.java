// Stand-in for the AppLovin MAX SDK rewarded ad: loads, shows and rewards at once, outcome set by static test hooks.
package com.applovin.mediation.ads;

import android.content.Context;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxRewardedAdListener;

public final class MaxRewardedAd extends FullscreenStandIn {
    public static volatile MaxError loadError;
    public static volatile MaxError displayError;
    public static volatile boolean rewardUser = true;

    private MaxRewardedAdListener listener;

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId, MaxAdFormat.REWARDED);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Context context) {
        // Returns a new object on each call; the SDK hands back one shared instance per ad unit
        // id.
        return new MaxRewardedAd(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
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

    @Override
    void beforeHidden(MaxAd shown) {
        if (rewardUser && listener != null) {
            listener.onUserRewarded(shown);
        }
    }
}
