/*
 * Resolved ad place; status is sealed, so a when over On, Off and Group is exhaustive.
 */
package pellevan.saykit.core

/**
 * An ad place: on, off, or ruled by its group.
 */
class AdsPlace(val place: String, val group: String?, val status: AdsPlaceStatus)

sealed interface AdsPlaceStatus

class AdsPlaceStatusOn : AdsPlaceStatus

class AdsPlaceStatusOff : AdsPlaceStatus

class AdsPlaceStatusGroup : AdsPlaceStatus
