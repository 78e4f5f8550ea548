/*
 * Reading launchInfo before it is set throws UninitializedPropertyAccessException.
 */
package pellevan.saykit.core

/**
 * Where StartTimeProvider finds the stored launch info; the container sets it at start.
 */
object LaunchInfoHolder {
    lateinit var launchInfo: PreferencesStore
}
