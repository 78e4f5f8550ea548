/*
 * Pairs an AppLovin MaxAd with a DefaultAdData and presents the pair as AdData. Every AdData
 * query, event serialisation included, is answered by the wrapped DefaultAdData; the MaxAd is
 * reached only through toString.
 */
package pellevan.saykit.core;

import com.applovin.mediation.MaxAd;

import java.util.List;

public final class CustomAdData implements AdData {
    public final MaxAd maxAd;
    /**
     * Typed as the interface, though the constructor accepts only a DefaultAdData.
     */
    public final AdData adData;

    public CustomAdData(MaxAd maxAd, DefaultAdData adData) {
        this.adData = adData;
        this.maxAd = maxAd;
    }

    @Override
    public final AdType getAdType() {
        return this.adData.getAdType();
    }

    /**
     * Passes all seventeen arguments through unchanged and in the same order, so the event payload
     * is exactly what DefaultAdData builds.
     */
    @Override
    public final String toEventData(boolean firstFlag, boolean secondFlag, Float firstValue, List firstList,
            Integer firstCount, Float secondValue, List secondList, Boolean optionalFlag, BiddingMode biddingMode,
            Float thirdValue, List thirdList, AdExtras extras, Integer secondCount, Integer thirdCount,
            Integer fourthCount, Integer fifthCount, boolean lastFlag) {
        return this.adData.toEventData(firstFlag, secondFlag, firstValue, firstList, firstCount, secondValue,
                secondList, optionalFlag, biddingMode, thirdValue, thirdList, extras, secondCount, thirdCount,
                fourthCount, fifthCount, lastFlag);
    }

    @Override
    public final long getLoadTime() {
        return this.adData.getLoadTime();
    }

    @Override
    public final String getId() {
        return this.adData.getId();
    }

    @Override
    public final String getAdUnitId() {
        return this.adData.getAdUnitId();
    }

    @Override
    public final String getCreativeId() {
        return this.adData.getCreativeId();
    }

    @Override
    public final String getNetworkName() {
        return this.adData.getNetworkName();
    }

    @Override
    public final String getNetworkPlacement() {
        return this.adData.getNetworkPlacement();
    }

    @Override
    public final double getRevenue() {
        return this.adData.getRevenue();
    }

    /**
     * Shows only the MaxAd, so two wrappers around the same ad print alike even when their
     * DefaultAdData differ; equals and hashCode are not overridden, so instances compare by
     * identity.
     */
    @Override
    public final String toString() {
        return "CustomAdData(maxAd=" + maxAd + ")";
    }
}
