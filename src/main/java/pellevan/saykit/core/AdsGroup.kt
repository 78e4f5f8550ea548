/*
 * Skip times and smart flag of an ad group; fromMap builds one from a served map.
 */
package pellevan.saykit.core

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * A group of ad places: how long interstitials are skipped after start, after the first start,
 * after an interstitial and after a rewarded ad, and whether smart interstitials apply.
 */
data class AdsGroup(
    val skipAfterInterstitial: DurationSetting,
    val skipAfterRewarded: DurationSetting,
    val skipAfterFirstAppStart: DurationSetting,
    val skipAfterStart: DurationSetting,
    val smartEnabled: BooleanSetting = BooleanSetting(false),
) {
    companion object {
        /**
         * Reads a served group; the skip times are in seconds and a missing one is zero.
         */
        fun fromMap(map: Map<String, Any>): AdsGroup {
            // Any Number is read as seconds, so 30 or 1.5 works; a string such as "30" or a
            // missing key gives zero.
            fun seconds(key: String) = DurationSetting(((map[key] as? Number)?.toDouble() ?: 0.0).seconds)
            // Only the Boolean true enables smart; the string "true" or 1 leaves it off.
            return AdsGroup(
                skipAfterInterstitial = seconds("skip_after_interstitial"),
                skipAfterRewarded = seconds("skip_after_rewarded"),
                skipAfterFirstAppStart = seconds("skip_after_first_app_start"),
                skipAfterStart = seconds("skip_after_start"),
                smartEnabled = BooleanSetting(map["smart"] == true),
            )
        }
    }
}

/**
 * Duration is an inline class, so without JvmName the getter's Java name would be mangled.
 */
class DurationSetting(@get:JvmName("getDuration") val value: Duration)

class BooleanSetting(val value: Boolean)
