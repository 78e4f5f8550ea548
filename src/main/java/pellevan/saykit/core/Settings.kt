/*
 * runtimeConfig reads the holder on every access, so a refresh is visible at once.
 */
package pellevan.saykit.core

/**
 * The host app's init settings and the current runtime config.
 */
class Settings(val settings: InitSettings) : SettingsProvider {
    val runtimeConfig: RuntimeConfig
        get() = RuntimeConfigHolder.current
}
