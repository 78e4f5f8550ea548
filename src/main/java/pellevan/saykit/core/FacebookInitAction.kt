/*
 * Initializes the Facebook SDK with the shared state's context and then marks that state as
 * initialized, doing both while holding the state's monitor.
 */
package pellevan.saykit.core

import com.facebook.FacebookSdk

internal class FacebookInitAction(
    private val owner: FacebookModule,
) {
    operator fun invoke() {
        val state = owner.host.facebookState()
        synchronized(state) {
            FacebookSdk.sdkInitialize(state.contextProvider.context)
            state.initialized.value = true
        }
    }
}
