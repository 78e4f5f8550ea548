/*
 * Forwards Firebase push tokens to Adjust, using the context from ServiceRegistry: tokens passed
 * to onNewToken go straight through, and on creation the token from ServiceRegistry.asyncPushToken
 * is forwarded with its errors dropped.
 */
package pellevan.saykit.feature.push

import com.adjust.sdk.Adjust
import com.google.firebase.messaging.FirebaseMessagingService
import pellevan.saykit.core.ServiceRegistry

class MessagingService : FirebaseMessagingService() {

    init {
        // Referencing the object forces its initialization before any callback uses it.
        ServiceRegistry
    }

    private fun reportPushToken(service: MessagingService, pushToken: String?) {
        // A null token from the observed source is skipped rather than forwarded.
        if (pushToken != null) {
            Adjust.setPushToken(pushToken, ServiceRegistry.contextHolder.value.contextSource.context)
        }
    }

    override fun onCreate() {
        super.onCreate()
        ServiceRegistry.asyncPushToken.value.observe({ reportPushToken(this, it) }, ::ignoreError)
    }

    override fun onNewToken(pushToken: String) {
        super.onNewToken(pushToken)
        Adjust.setPushToken(pushToken, ServiceRegistry.contextHolder.value.contextSource.context)
    }

    private fun ignoreError(error: Throwable) {
        // Ignore
    }
}
