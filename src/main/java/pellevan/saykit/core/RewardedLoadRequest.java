/*
 * Load request named "rew_load" that carries a rewarded flag alongside the owner kept by
 * BaseLoadRequest.
 */
package pellevan.saykit.core;

public final class RewardedLoadRequest extends BaseLoadRequest {
    public final boolean rewarded;

    public RewardedLoadRequest(boolean rewarded, RequestOwner owner) {
        super("rew_load", owner, 0);
        this.rewarded = rewarded;
    }

    public final boolean getRewarded() {
        return this.rewarded;
    }
}
