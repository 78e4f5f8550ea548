/*
 * Holds one-, five- and fifteen-second Kotlin durations and a zero, and a helper that formats a
 * LoadedAd through AdFormatter.formatAd. Note that DEFAULT_TIMEOUT here is 15 s, separate from the
 * 20 s in AdTimeoutConstants. The helper follows a default-argument mask: each set bit in mask
 * replaces the matching argument with false or null before the call.
 */
package pellevan.saykit.core;

import java.util.ArrayList;
import java.util.List;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class TimeoutConstants {
    public static final long DEFAULT_TIMEOUT;
    public static final long FIVE_SECONDS;
    public static final long ONE_SECOND;
    public static final int ZERO = 0;

    public static final long getDefaultTimeout() {
        return DEFAULT_TIMEOUT;
    }

    static {
        FIVE_SECONDS = DurationKt.toDuration(5, DurationUnit.SECONDS);
        DEFAULT_TIMEOUT = DurationKt.toDuration(15, DurationUnit.SECONDS);
        ONE_SECOND = DurationKt.toDuration(1, DurationUnit.SECONDS);
    }

    public static String formatAdWithDefaults(LoadedAd adWithOverrides, boolean showEshow, boolean showPlacement, List extraFlags, ArrayList eshowBanners, AdExtras adOptions, Integer insetBottomPx, Integer insetTopPx, int mask) {
        // Bit 1 forces showEshow to false, bit 2 forces showPlacement to false, and bits 4, 8, 16,
        // 32 and 64 null out extraFlags, eshowBanners, adOptions, insetBottomPx and insetTopPx in
        // that order. For example, mask 96 (32+64) keeps the first five arguments and drops both
        // insets.
        boolean finalShowEshow = (mask & 1) == 0 ? showEshow : false;
        boolean finalShowPlacement = (mask & 2) == 0 ? showPlacement : false;
        List finalExtraFlags = (mask & 4) == 0 ? extraFlags : null;
        ArrayList finalEshowBanners = (mask & 8) == 0 ? eshowBanners : null;
        AdExtras finalAdOptions = (mask & 16) == 0 ? adOptions : null;
        Integer finalInsetBottom = (mask & 32) == 0 ? insetBottomPx : null;
        Integer finalInsetTop = (mask & 64) == 0 ? insetTopPx : null;
        // The remaining ad details come from the LoadedAd's own getters, and the slots without a
        // source are passed as null.
        return AdFormatter.formatAd(adWithOverrides.getAd(), finalShowEshow, finalShowPlacement, adWithOverrides.getAiResultReason(), adWithOverrides.getCreativeCompoundId(), adWithOverrides.getAiScore(), null, finalExtraFlags, null, adWithOverrides.getWaterfallId(), adWithOverrides.getBiddingFloorPrice(), finalEshowBanners, finalAdOptions, finalInsetBottom, finalInsetTop, null, null, adWithOverrides.getLoadIndex(), 160);
    }
}
