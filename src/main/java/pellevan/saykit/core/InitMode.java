/*
 * Two initialisation modes, Direct and Deferred, with no values or behaviour attached.
 */
package pellevan.saykit.core;

public enum InitMode {
    Direct,
    Deferred;
}
