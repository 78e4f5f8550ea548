/*
 * Volatile lets readers on any thread see the latest replaced config.
 */
package pellevan.saykit.core

/**
 * The one place the current runtime config is held: empty until the first refresh.
 */
object RuntimeConfigHolder {
    @JvmField
    @Volatile
    var current: RuntimeConfig = RuntimeConfig()
}
