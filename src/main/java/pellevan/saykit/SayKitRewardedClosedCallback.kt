/*
 * Fun interface taking one Boolean, so a lambda can implement it.
 */
package pellevan.saykit

/**
 * Called once when a rewarded show has ended; rewarded tells whether the reward was earned.
 */
fun interface SayKitRewardedClosedCallback {
    fun invoke(rewarded: Boolean)
}
