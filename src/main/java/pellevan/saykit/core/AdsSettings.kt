package pellevan.saykit.core

/**
 * The "ads_settings" section of the runtime config; the times are in seconds.
 */
class AdsSettings(
    val interstitial_reward_enabled: Boolean? = null,
    val interstitial_reward_times: Int = 0,
    val interstitial_reward_timeout: Int = 0,
    val smart_interstitial_delay: Int = 0,
    val smart_interstitial_max_sessions: Int = 0,
    val cross_ad_unit_ad_enabled: Boolean? = null,
)
