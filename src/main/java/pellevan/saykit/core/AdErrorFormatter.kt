/*
 * Formats an error code as text; code 3 gives error_code=3.
 */
package pellevan.saykit.core

object AdErrorFormatter {
    fun format(code: Int): String = "error_code=$code"
}
