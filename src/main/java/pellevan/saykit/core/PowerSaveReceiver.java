package pellevan.saykit.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import kotlin.jvm.functions.Function1;

/**
 * Ignores the intent contents and re-queries PowerManager, passing the current power-save flag to
 * the callback on every broadcast.
 */
public final class PowerSaveReceiver extends BroadcastReceiver {
    public final Function1 callback;
    public final PowerStateHolder powerState;

    public PowerSaveReceiver(Function1 callback, PowerStateHolder powerState) {
        this.callback = callback;
        this.powerState = powerState;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Function1 function1 = this.callback;
        PowerManager powerManager = this.powerState.powerManager;
        // Boxed into Boolean because the untyped Function1 takes an Object argument.
        Boolean isPowerSaveMode = powerManager.isPowerSaveMode();
        function1.invoke(isPowerSaveMode);
    }
}
