/*
 * Caches one string preference in memory, loaded when the object is made. value is volatile, so
 * other threads see a new set at once, while apply writes the file in the background.
 */
package pellevan.saykit.core

import android.content.SharedPreferences

/**
 * A stored text value: value holds it, set changes both it and the stored copy.
 */
class StringPreference(private val prefs: SharedPreferences, private val key: String) {
    @JvmField
    @Volatile
    var value: String? = prefs.getString(key, null)

    fun set(newValue: String?) {
        value = newValue
        prefs.edit().putString(key, newValue).apply()
    }
}
