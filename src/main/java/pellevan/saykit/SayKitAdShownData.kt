package pellevan.saykit

/**
 * A fullscreen ad the player has closed: when (epoch ms), its network and creative.
 */
data class SayKitAdShownData(
    val time: Long,
    val networkName: String?,
    val creativeId: String?,
)
