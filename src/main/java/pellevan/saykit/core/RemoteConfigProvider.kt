/*
 * Reads the holder on every access, so it returns the latest config.
 */
package pellevan.saykit.core

/**
 * The current runtime config, as the ad rules read it.
 */
class RemoteConfigProvider : ConfigProvider {
    val config: RuntimeConfig
        get() = RuntimeConfigHolder.current
}
