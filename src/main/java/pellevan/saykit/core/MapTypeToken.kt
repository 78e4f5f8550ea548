/*
 * A Gson type token that captures Map<String, Any>, so Gson can use the full generic type at
 * runtime.
 */
package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

internal class MapTypeToken : TypeToken<Map<String, Any>>()
