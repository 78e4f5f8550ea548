/*
 * Narrows a long to an int with a plain cast, keeping only the low 32 bits, so 4294967297 becomes
 * 1.
 */
package pellevan.saykit.core;

public abstract class IntUtils {
    public static final int toInt(long value) {
        return (int) value;
    }
}
