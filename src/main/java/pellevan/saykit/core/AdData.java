/*
 * Common view of an ad for reporting: ids, network, revenue and load time, plus toEventData, which
 * renders the ad with seventeen positional arguments.
 */
package pellevan.saykit.core;

import java.util.List;

/**
 * An ad: its ids, network, revenue and type, and its event data. CustomAdData and DefaultAdData
 * implement it.
 */
public interface AdData {
    AdType getAdType();

    /**
     * AdFormatter.formatAd forwards to this unchanged, so both argument lists must keep the same
     * order.
     */
    String toEventData(boolean firstFlag, boolean secondFlag, Float firstValue, List firstList, Integer firstCount,
            Float secondValue, List secondList, Boolean optionalFlag, BiddingMode biddingMode, Float thirdValue,
            List thirdList, AdExtras extras, Integer secondCount, Integer thirdCount, Integer fourthCount,
            Integer fifthCount, boolean lastFlag);

    long getLoadTime();

    String getId();

    String getAdUnitId();

    String getCreativeId();

    String getNetworkName();

    String getNetworkPlacement();

    double getRevenue();
}
