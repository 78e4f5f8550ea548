/*
 * Global lookups that register fills from the container's init. Each register call replaces all
 * three entries, so the container made last wins. The preferences file and the Firebase token call
 * are lazy and run only on first use, while contextHolder wraps a ContextProvider that is built at
 * once.
 */
package pellevan.saykit.core

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.messaging.FirebaseMessaging

/**
 * What parts started outside the container (Android services, the PlayerPrefs cache) look up.
 * The container registers itself here when made.
 */
object ServiceRegistry {
    /** The host game's PlayerPrefs file. */
    lateinit var playerPrefs: Lazy<SharedPreferences>

    lateinit var contextHolder: Lazy<ContextProvider>

    /** The Firebase messaging token. */
    lateinit var asyncPushToken: Lazy<AsyncResultObserver>

    fun register(components: SayKitComponentsImpl) {
        val context = components.context
        playerPrefs = lazy { context.getSharedPreferences(DefaultPrefsNameProvider(context).name, Context.MODE_PRIVATE) }
        contextHolder = lazyOf(ContextProvider(components))
        asyncPushToken = lazy { AsyncResultObserver { FirebaseMessaging.getInstance().token } }
    }
}
