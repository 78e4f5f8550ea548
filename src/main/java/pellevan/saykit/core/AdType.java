/*
 * DefaultAdData writes a value's name(), such as "Rewarded", as event type.
 */
package pellevan.saykit.core;

/**
 * The kind of an ad.
 */
public enum AdType {
    Interstitial,
    Rewarded,
    Banner
}
