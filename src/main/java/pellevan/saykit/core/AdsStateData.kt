/*
 * isEnabled starts false; @JvmField lets Java read both fields directly, without getters.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether ads are enabled, with the container that holds the ad manager.
 */
class AdsStateData(@JvmField val dependencies: SayKitComponentsImpl) : AdsState {
    @JvmField
    val isEnabled = MutableStateFlow(false)
}
