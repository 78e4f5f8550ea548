package pellevan.saykit.core;

import kotlin.enums.EnumEntriesKt;

/**
 * There are exactly two modes, Direct and Deferred, with no string form attached.
 */
public enum InitMode {
    Direct,
    Deferred;

    static {
        EnumEntriesKt.enumEntries(new InitMode[]{Direct, Deferred});
    }
}
