/*
 * In-memory mirror of the player-prefs SharedPreferences. All entries are copied into a mutable
 * map once, when the class is initialised; reads come from that map, and each write updates the
 * map and then queues the same value to SharedPreferences with apply. Changes made to the
 * preferences by other code after loading are not seen here.
 */
package pellevan.saykit.core;

import android.content.SharedPreferences;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class PlayerPrefsCache {
    public static final PlayerPrefsCache INSTANCE = new PlayerPrefsCache();
    public static final Map<String, Object> values;

    static {
        values = MapsKt.toMutableMap(ServiceRegistry.playerPrefs.getValue().getAll());
    }

    public final synchronized int getInt(String key) {
        // A key holding a non-Integer value throws ClassCastException; a missing key gives 0.
        Integer number = (Integer) values.get(key);
        return number != null ? number : 0;
    }

    public final synchronized String getString(String key) {
        String value = (String) values.get(key);
        return value != null ? value : "";
    }

    public final synchronized void setFloat(float value, String key) {
        values.put(key, Float.valueOf(value));
        SharedPreferences.Editor editor = ServiceRegistry.playerPrefs.getValue().edit();
        editor.putFloat(key, value);
        // apply writes asynchronously, so the map already holds the new value before it reaches
        // disk.
        editor.apply();
    }

    public final synchronized void setInt(String key, int value) {
        values.put(key, Integer.valueOf(value));
        SharedPreferences.Editor editor = ServiceRegistry.playerPrefs.getValue().edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public final synchronized void setString(String key, String value) {
        values.put(key, value);
        SharedPreferences.Editor edit = ServiceRegistry.playerPrefs.getValue().edit();
        edit.putString(key, value);
        edit.apply();
    }
}
