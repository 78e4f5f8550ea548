/*
 * Names four bidding modes, each carrying the string held in its value field.
 */
package pellevan.saykit.core;

public enum BiddingMode {
    Default("default"),
    Floor("floor"),
    PostBidding("post_bid"),
    PreBidding("pre_bid");

    public final String value;

    BiddingMode(String v) {
        this.value = v;
    }
}
