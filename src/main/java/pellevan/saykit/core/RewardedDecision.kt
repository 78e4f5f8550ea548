/*
 * A decision is either the single ShowRewarded object or a replacement carrying its reason.
 */
package pellevan.saykit.core

/**
 * Whether a rewarded request shows a rewarded ad or an interstitial in its place, and why.
 */
sealed class RewardedDecision

object ShowRewarded : RewardedDecision()

class ReplaceWithInterstitial(val reason: RewardReplaceReason) : RewardedDecision()

/**
 * Each reason carries a snake_case string value.
 */
enum class RewardReplaceReason(val value: String) {
    InterstitialWins("interstitial_wins"),
    RewardedNoFill("rewarded_no_fill"),
    LiveReplace("live_replace"),
}
