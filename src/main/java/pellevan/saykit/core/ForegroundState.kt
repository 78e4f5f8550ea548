/*
 * Counts started activities through the Application's lifecycle callbacks and publishes whether
 * that count is above zero as a StateFlow. Registration happens in the constructor, so tracking
 * begins at construction and does not see activities that had already started.
 */
package pellevan.saykit.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether any of the app's activities is started, from the Application's activity callbacks.
 */
class ForegroundState(application: Application) : Application.ActivityLifecycleCallbacks {
    private var started = 0
    val isForeground = MutableStateFlow(false)

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        started++
        isForeground.value = true
    }

    override fun onActivityStopped(activity: Activity) {
        // For example, stopping one of two started activities leaves 1, so the app stays in the
        // foreground; only the last stop sets the flag to false.
        started--
        isForeground.value = started > 0
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
