/*
 * One getter; the implementer decides which Context instance callers receive.
 */
package pellevan.saykit.core;

import android.content.Context;

/**
 * Provides only the Android context and no other dependencies.
 */
public interface ContextSource {
    Context getContext();
}
