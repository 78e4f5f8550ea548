/*
 * Maps a served entry to an AdsPlace; a null or unknown status, such as "auto", falls to group
 * status.
 */
package pellevan.saykit.core

/**
 * An entry of "ads_places" as served; status is "on", "off" or "group" (the default).
 */
class AdPlacement(val place: String = "", val group: String? = null, val status: String? = null) {
    fun toAdsPlace() = AdsPlace(
        place,
        group,
        when (status) {
            "on" -> AdsPlaceStatusOn()
            "off" -> AdsPlaceStatusOff()
            else -> AdsPlaceStatusGroup()
        },
    )
}
