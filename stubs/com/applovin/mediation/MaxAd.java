// Stand-in for the AppLovin MAX SDK loaded ad: fixed network data plus revenue set by tests.
package com.applovin.mediation;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class MaxAd {
    /** Revenue the network pays per ad unit id; tests fill this in. */
    public static final Map<String, Double> REVENUES = new ConcurrentHashMap<>();

    private final String adUnitId;
    private final MaxAdFormat format;
    private final String creativeId = UUID.randomUUID().toString();
    private final double revenue;

    public MaxAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.revenue = REVENUES.getOrDefault(adUnitId, 0.0);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getNetworkName() {
        // Fixed here; the SDK names the network that filled the ad.
        return "AppLovin";
    }

    public String getNetworkPlacement() {
        return adUnitId;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public double getRevenue() {
        return revenue;
    }

    public long getRequestLatencyMillis() {
        // Fixed at 0; the SDK measures the request.
        return 0;
    }

    @Override
    public String toString() {
        return "MaxAd(adUnitId=" + adUnitId + ", format=" + format + ", network=" + getNetworkName() + ")";
    }
}
