/*
 * A Gson type token that captures List<AdPlacement>, so Gson can use the element type at runtime.
 */
package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

internal class ListTypeToken : TypeToken<List<AdPlacement>>()
