/*
 * Places are found by a linear scan and groups by a map read.
 */
package pellevan.saykit.core

/**
 * The runtime config served at the config URL: runtime flags, ads settings, ad places and groups.
 * RuntimeConfigHolder holds the current one.
 */
class RuntimeConfig(
    val runtime: RuntimeSettings = RuntimeSettings(),
    val ads_settings: AdsSettings = AdsSettings(),
    val places: List<AdsPlace> = emptyList(),
    val groups: Map<String, AdsGroup> = emptyMap(),
) {
    /**
     * Returns the first place with that name, so any later duplicates are ignored.
     */
    fun findAdsPlace(place: String): AdsPlace? = places.firstOrNull { it.place == place }

    /**
     * A null or unknown group name gives null.
     */
    fun findAdsGroup(group: String?): AdsGroup? = groups[group]

    fun findDefaultAdsGroup(): AdsGroup? = findAdsGroup("default")
}
