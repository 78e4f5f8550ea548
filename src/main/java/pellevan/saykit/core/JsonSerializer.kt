/*
 * Turns a string list into JSON array text using a default Gson.
 */
package pellevan.saykit.core

import com.google.gson.Gson

class JsonSerializer {
    private val gson = Gson()

    fun serializeStrings(list: ArrayList<String>): String = gson.toJson(list)
}
