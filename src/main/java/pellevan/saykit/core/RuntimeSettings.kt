package pellevan.saykit.core

/**
 * The "runtime" section of the runtime config. A missing flag is null, which counts as false.
 */
class RuntimeSettings(
    val hash: String? = null,
    val segment: Int = 0,
    val disable_interstitial_lost: Boolean? = null,
    val interstitial_lost_interval: Int? = null,
    val ads_free_memory_check_enabled: Boolean? = null,
    val ads_free_memory_count: Int = 0,
    val disable_smart: Boolean? = null,
    val disable_firebase_ad_impression: Boolean? = null,
    val firebase_ad_impression_full_data: Boolean? = null,
    val disable_ad_overlap_check: Boolean? = null,
)
