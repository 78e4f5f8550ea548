/*
 * Starts with all four Tags fields null, until the controller publishes a state.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The interstitial state, as InterstitialController publishes it.
 */
class StateHolder {
    val flow = MutableStateFlow(Tags(null, null, null, null))
}
