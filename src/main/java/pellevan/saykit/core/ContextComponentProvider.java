/*
 * Exposes a ContextComponent and the Android context to code that needs both.
 */
package pellevan.saykit.core;

import android.content.Context;

public interface ContextComponentProvider {
    ContextComponent getContextComponent();

    Context getContext();
}
