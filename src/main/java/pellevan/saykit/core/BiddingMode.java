package pellevan.saykit.core;

import kotlin.enums.EnumEntriesKt;

/**
 * Each constant carries its wire string in value; for example, PostBidding maps to post_bid.
 */
public enum BiddingMode {
    Default("default"),
    Floor("floor"),
    PostBidding("post_bid"),
    PreBidding("pre_bid");

    public final String value;

    static {
        EnumEntriesKt.enumEntries(new BiddingMode[]{Default, Floor, PostBidding, PreBidding});
    }

    BiddingMode(String v) {
        this.value = v;
    }
}
