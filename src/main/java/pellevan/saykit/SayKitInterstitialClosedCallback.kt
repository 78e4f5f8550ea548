/*
 * No-argument fun interface, so any Kotlin or Java lambda can implement it.
 */
package pellevan.saykit

/**
 * Called once when an interstitial shown for the host app has closed or failed.
 */
fun interface SayKitInterstitialClosedCallback {
    fun invoke()
}
