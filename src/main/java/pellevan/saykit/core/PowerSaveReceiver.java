/*
 * A broadcast receiver that, on every broadcast it gets, reads the current power-save mode from
 * the holder's PowerManager and passes that boolean to the callback. It ignores the intent's
 * contents, so which broadcasts trigger it depends entirely on how it is registered.
 */
package pellevan.saykit.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.functions.Function1;

public final class PowerSaveReceiver extends BroadcastReceiver {
    public final Function1 callback;
    public final PowerStateHolder powerState;

    public PowerSaveReceiver(Function1 callback, PowerStateHolder powerState) {
        this.callback = callback;
        this.powerState = powerState;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.callback.invoke(this.powerState.powerManager.isPowerSaveMode());
    }
}
