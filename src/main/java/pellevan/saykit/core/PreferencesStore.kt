/*
 * Wraps one SharedPreferences file. Simple values are read on every access and written with apply,
 * which saves in the background. isNoAds reads its stored value only once, at construction, and
 * isFirstInterstitialShown is not stored at all, so it resets on each run.
 */
package pellevan.saykit.core

import android.content.SharedPreferences
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The SDK's stored values, in its own SharedPreferences file. The first start is stamped when the
 * store is first made on an install.
 */
class PreferencesStore(private val prefs: SharedPreferences) : Preferences {
    init {
        if (!prefs.contains(FIRST_START)) {
            // The value is stored in epoch seconds, so 1,234,567 ms becomes 1,234; the contains
            // check keeps later starts from moving it.
            prefs.edit().putLong(FIRST_START, System.currentTimeMillis() / 1000).apply()
        }
    }

    /**
     * The first start, in seconds since the epoch.
     */
    val firstStartTimestamp: Long
        get() = prefs.getLong(FIRST_START, 0)

    @get:JvmName("getInstallTime")
    val installTime: Duration
        get() = firstStartTimestamp.seconds

    /**
     * Setting null removes the key, since SharedPreferences treats putString with null as a
     * remove.
     */
    var deviceId: String?
        get() = prefs.getString("device_id", null)
        set(value) = prefs.edit().putString("device_id", value).apply()

    var sessionCount: Int
        get() = prefs.getInt("session_count", 0)
        set(value) = prefs.edit().putInt("session_count", value).apply()

    /**
     * Only the initial value comes from storage; later changes to the flow are not written back
     * here.
     */
    @JvmField
    val isNoAds = MutableStateFlow(prefs.getBoolean("no_ads", false))

    @JvmField
    val firebaseUid = StringPreference(prefs, "firebase_uid")

    /**
     * The Adjust adid, once read.
     */
    @JvmField
    val edid = StringPreference(prefs, "edid")

    /**
     * Set in this run once an interstitial place has passed the smart and start checks.
     */
    var isFirstInterstitialShown = false

    /**
     * Smart interstitials hold back only the first interstitial of a run.
     */
    fun isSmartInterstitialAllowed(): Boolean = !isFirstInterstitialShown

    private companion object {
        const val FIRST_START = "first_start"
    }
}
