/*
 * Static bridge for Java callers that supply every argument of AdData.toEventData explicitly; its
 * result is whatever the ad's own toEventData returns, a JSON string for DefaultAdData.
 */
package pellevan.saykit.core;

import java.util.List;

public abstract class AdFormatter {
    /**
     * Default-argument bridge of AdData.toEventData; mask marks the defaulted positions, which
     * already hold their defaults.
     */
    public static final String formatAd(AdData ad, boolean firstFlag, boolean secondFlag, Float firstValue,
            List firstList, Integer firstCount, Float secondValue, List secondList, Boolean optionalFlag,
            BiddingMode biddingMode, Float thirdValue, List thirdList, AdExtras extras, Integer secondCount,
            Integer thirdCount, Integer fourthCount, Integer fifthCount, boolean lastFlag, int mask) {
        // Arguments keep toEventData's order, so a change to that signature must be mirrored here.
        return ad.toEventData(firstFlag, secondFlag, firstValue, firstList, firstCount, secondValue, secondList,
                optionalFlag, biddingMode, thirdValue, thirdList, extras, secondCount, thirdCount, fourthCount,
                fifthCount, lastFlag);
    }
}
