/*
 * Reads the mode once at construction, and the registered receiver then overwrites it on each
 * mode-change broadcast. Volatile makes the receiver's write visible to other threads.
 */
package pellevan.saykit.core

import android.content.Context
import android.content.IntentFilter
import android.os.PowerManager

/**
 * The device's power save mode, kept up to date by a PowerSaveReceiver.
 */
class PowerStateHolder(context: Context) {
    @JvmField
    val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

    @Volatile
    var isPowerSaveMode = powerManager.isPowerSaveMode
        private set

    init {
        context.registerReceiver(
            PowerSaveReceiver({ isPowerSaveMode = it as Boolean }, this),
            IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED),
        )
    }
}
