/*
 * Checks how the container wires platform services at start: Firebase analytics and Crashlytics,
 * foreground tracking, the player-prefs cache and its size event, power-save state, push tokens
 * for Adjust, Adjust's adid and attribution callbacks, and Facebook. Firebase inputs such as the
 * app instance id and the FCM token are written to the firebase_stand_in preferences before
 * startContainer runs. Tracked events are read back with events(name), with element 5 of each
 * taken as its value. The file-level Suppress allows the cast to the coroutine library's internal
 * CancellableContinuationImpl, which AdidReadListener takes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pellevan.saykit.core

import android.app.Activity
import android.content.Intent
import android.os.PowerManager
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.facebook.FacebookSdk
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pellevan.saykit.feature.push.MessagingService

@RunWith(RobolectricTestRunner::class)
class PlatformTest {
    private val app = RuntimeEnvironment.getApplication()
    private val standIn get() = app.getSharedPreferences("firebase_stand_in", 0)
    private val playerPrefsName get() = "${app.packageName}.v2.playerprefs"

    /** The app instance id is stored trimmed as the Firebase UID at start; a blank one is null. */
    @Test
    fun appInstanceIdBecomesFirebaseUid() {
        // Leading spaces and the trailing newline must be trimmed away, leaving "id-1".
        standIn.edit().putString("app_instance_id", "  id-1 \n").commit()
        val (c, _) = startContainer()
        assertEquals("id-1", c.firebaseUidHolder.firebaseUid)

        standIn.edit().putString("app_instance_id", "   ").commit()
        // Starts as a non-null marker, so assertNull proves the callback actually ran and passed
        // null for the blank id.
        var got: Any? = "unset"
        // The failure callback throws, so taking the error path fails the test.
        c.firebaseAnalyticsProvider.fetchAppInstanceId({ id: Any? -> got = id }, { throw AssertionError(it) })
        assertNull(got)
    }

    @Test
    fun firebaseGetsUserIdAndCrashes() {
        val (c, _) = startContainer()
        val crashlytics = FirebaseCrashlytics.getInstance()
        // The container's device id, not the Firebase app instance id, is set as the user id in
        // both Analytics and Crashlytics.
        assertEquals(c.deviceIdHolder.deviceId, FirebaseAnalytics.getInstance(app).userId)
        assertEquals(c.deviceIdHolder.deviceId, crashlytics.userId)
        val error = IllegalStateException("boom")
        c.crashReporter.recordException(error)
        // assertSame requires the very exception instance passed in to be the last one recorded.
        assertSame(error, crashlytics.exceptions.last())
    }

    @Test
    fun minimizedFollowsForeground() {
        val (c, _) = startContainer()
        // setup drives the activity to resumed; idle after each step lets the lifecycle work
        // posted on the main looper run before the next step.
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        idle()
        activity.pause().stop()
        idle()
        activity.start().resume()
        idle()
        // Expected values: 0 when first in the foreground, 1 after stop, 0 again after resume.
        assertEquals(listOf(0L, 1L, 0L), c.events("sk_app_minimized").map { it[5] })
    }

    /** The only test that touches PlayerPrefsCache: it snapshots the prefs file once per JVM. */
    @Test
    fun playerPrefsCacheReadsAndWritesThePrefsFile() {
        app.getSharedPreferences(playerPrefsName, 0).edit().putInt("level", 7).putString("hero", "knight").commit()
        startContainer()
        val cache = PlayerPrefsCache.INSTANCE
        // Keys missing from the file read as 0 for ints and "" for strings.
        assertEquals(7, cache.getInt("level"))
        assertEquals("knight", cache.getString("hero"))
        assertEquals(0, cache.getInt("coins"))
        assertEquals("", cache.getString("name"))

        cache.setInt("coins", 42)
        cache.setString("hero", "mage")
        // setFloat takes the value before the key, unlike setInt and setString.
        cache.setFloat(0.5f, "volume")
        assertEquals(42, cache.getInt("coins"))
        assertEquals("mage", cache.getString("hero"))
        // Reading the prefs directly shows that the cache's writes reach the file.
        val prefs = app.getSharedPreferences(playerPrefsName, 0)
        assertEquals(42, prefs.getInt("coins", 0))
        assertEquals("mage", prefs.getString("hero", null))
        assertEquals(0.5f, prefs.getFloat("volume", 0f))
    }

    @Test
    fun playerPrefsSizeIsTrackedAtStart() {
        val missing = startContainer().first
        // With no prefs file, the size is reported as 0.
        assertEquals(listOf(0L), missing.events("sk_player_prefs").map { it[5] })

        // 5000 characters make the file larger than 5000 bytes; the event reports whole KiB by
        // integer division, so 5,100 bytes would give 4.
        app.getSharedPreferences(playerPrefsName, 0).edit().putString("save", "x".repeat(5000)).commit()
        val file = File(app.dataDir, "shared_prefs/$playerPrefsName.xml")
        assertTrue(file.length() > 5000)
        val c = startContainer().first
        assertEquals(listOf(file.length() / 1024), c.events("sk_player_prefs").map { it[5] })
    }

    @Test
    fun powerSaveBroadcastStoresCurrentFlag() {
        val (c, _) = startContainer()
        val power = shadowOf(app.getSystemService(PowerManager::class.java))
        power.setIsPowerSaveMode(true)
        // The intent carries no extra, so the stored flag must come from PowerManager's current
        // state; idle delivers the broadcast.
        app.sendBroadcast(Intent(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED))
        idle()
        assertTrue(c.powerStateHolder.isPowerSaveMode)
        power.setIsPowerSaveMode(false)
        app.sendBroadcast(Intent(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED))
        idle()
        assertFalse(c.powerStateHolder.isPowerSaveMode)
    }

    @Test
    fun messagingServiceHandsPushTokensToAdjust() {
        standIn.edit().putString("fcm_token", "token-1").commit()
        // Reset first, so a token left by another test cannot satisfy the first assertion.
        Adjust.pushToken = null
        startContainer()
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        // The seeded token must reach Adjust by the time the service is created; onNewToken then
        // replaces it.
        assertEquals("token-1", Adjust.pushToken)
        service.onNewToken("token-2")
        assertEquals("token-2", Adjust.pushToken)
    }

    /** Adjust's values come through once; a second or late callback is ignored (resumeSafely). */
    @Test
    fun attributionAwaitsAdjustOnce() {
        val (c, _) = startContainer()
        var adid: String? = null
        Adjust.getAdid { adid = it }
        // appState.edid must hold the same adid that Adjust reports.
        assertEquals(adid, c.appState.edid.value)
        var attribution: AdjustAttribution? = null
        Adjust.getAttribution { attribution = it }
        assertSame(attribution, runBlocking { c.attributionService.attribution() })

        val listeners = mutableListOf<AdidReadListener>()
        var got: String? = null
        // got is set only when the continuation is resumed through the listener.
        c.scope.launch { got = suspendCancellableCoroutine { listeners += AdidReadListener(it as CancellableContinuationImpl<String?>) } }
        val cancelled = c.scope.launch {
            suspendCancellableCoroutine<String?> { listeners += AdidReadListener(it as CancellableContinuationImpl<String?>) }
        }
        // Runs both launches so both listeners are registered before any callback fires;
        // listeners[0] belongs to the first launch.
        idle()
        listeners[0].onAdidRead("first")
        // A second value for an already-resumed continuation is ignored without throwing, so got
        // stays "first".
        listeners[0].onAdidRead("second")
        cancelled.cancel()
        // After cancel, late values are dropped, and the job stays cancelled instead of
        // completing.
        listeners[1].onAdidRead("late")
        listeners[1].onAdidRead("later")
        idle()
        assertEquals("first", got)
        assertTrue(cancelled.isCancelled)
    }

    @Test
    fun facebookIsInitializedAtStart() {
        val (c, _) = startContainer()
        // The container's own initialized flag and the Facebook SDK's flag must both be set.
        assertTrue(c.facebookState().initialized.value)
        assertTrue(FacebookSdk.isInitialized())
    }
}
