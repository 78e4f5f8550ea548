/*
 * Checks, under Robolectric, the identity fields that the SDK puts into its catalogue URL, its
 * tracking URL and its support-page JSON. Each test builds a fresh container with startContainer,
 * which also returns a config server whose answer drives the runtime hash and segment. Every
 * parameter is then compared with values read back from the saykit shared preferences, the
 * advertising-id client and Adjust. Values that change on each call, such as client_time and the
 * random `_` number, are checked only for shape and then removed before the exact map comparison.
 */
package pellevan.saykit.core

import android.app.ActivityManager
import android.os.Build
import com.adjust.sdk.Adjust
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.JsonParser
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlin.time.Duration.Companion.seconds
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class IdentityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use opens the prefs again and sees what the container has written since,
     * such as device_id and first_start.
     */
    private val sdkPrefs get() = app.getSharedPreferences("saykit", 0)

    @Before
    fun setVersion() {
        // Pins the version name before any container reads the package info, so the version and
        // app_version expectations below hold.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.2.0"
    }

    /**
     * Reparses the URL's string form so names and values come back decoded; each name maps to its
     * first value only, so a repeated parameter would hide its other values.
     */
    private fun HttpUrl.params() = toString().toHttpUrl().let { u -> u.queryParameterNames.associateWith { u.queryParameter(it) } }

    /**
     * The result is the adid only if Adjust runs the callback before getAdid returns, since id is
     * read right after the call.
     */
    private fun adid(): String {
        var id = ""
        Adjust.getAdid { id = it }
        return id
    }

    /** What both URLs carry alike, read from where the SDK keeps or gets it. */
    private fun common() = mapOf(
        "appkey" to "app-key",
        "idfa" to AdvertisingIdClient.getAdvertisingIdInfo(app).id,
        "install_date" to DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC)
            .format(Instant.ofEpochSecond(sdkPrefs.getLong("first_start", -1))),
        "country" to "US",
        "edid" to adid(),
    )

    @Test
    fun urlsHoldEveryParameter() {
        // 512L shl 20 is 512 × 1,048,576 = 536,870,912 bytes; the URL reports whole megabytes, so
        // free_memory is expected as "512" and total_memory as "2048".
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(
            ActivityManager.MemoryInfo().apply { availMem = 512L shl 20; totalMem = 2048L shl 20 },
        )
        // The served config sets hash to h1 and gives no segment, which the support JSON reports
        // as 0.
        val (c, _) = startContainer("""{"runtime":{"hash":"h1"}}""")
        // The !! fails the test at once if starting the container did not store a device id.
        val deviceId = sdkPrefs.getString("device_id", null)!!

        val catalogue = c.catalogueUrlFactory.buildCatalogueUrl(true)
        // query(null) strips the whole query, so only scheme, host and path are compared here.
        assertEquals("https://content.example/", catalogue.newBuilder().query(null).build().toString())
        val q = catalogue.params()
        // The `_` value must parse as an Int and be a nine-digit number whose first digit is 1 to
        // 8; !! and toInt throw if it is missing or not numeric.
        assertTrue(q["_"]!!.toInt() in 100000000..899999999)
        // parse throws on anything that is not an ISO-8601 timestamp with offset, and that is the
        // whole check on client_time.
        OffsetDateTime.parse(q["client_time"])
        // Map minus drops the two varying keys, so any extra, missing or changed parameter fails
        // this comparison.
        assertEquals(
            common() + mapOf(
                "device_id" to deviceId, "device_name" to "${Build.MANUFACTURER} ${Build.MODEL}",
                "disable_say_catalogue_cache" to "1", "free_memory" to "512", "total_memory" to "2048",
                "hash" to "h1", "lng" to "en", "saykit" to "140", "version" to "1.2.0",
            ),
            q - "_" - "client_time",
        )
        // Passing false writes the cache flag as "0" rather than leaving it out.
        assertEquals("0", c.catalogueUrlFactory.buildCatalogueUrl(false).queryParameter("disable_say_catalogue_cache"))

        val track = c.catalogueUrlFactory.buildTrackUrl("banner")
        assertEquals("https://tracking.example/api/v1/track", track.newBuilder().query(null).build().toString())
        val t = track.params()
        OffsetDateTime.parse(t["client_time"])
        // The track URL carries the device id as idfv and the version as app_version, names the
        // language lang, fixes event to offer and echoes the argument as source_type.
        assertEquals(
            common() + mapOf(
                "app_version" to "1.2.0", "event" to "offer", "idfv" to deviceId, "lang" to "en",
                "saykit_version" to "140", "source_type" to "banner",
            ),
            t - "client_time",
        )
    }

    @Test
    fun supportJsonHoldsEveryKey() {
        val (c, _) = startContainer()
        // Every value is read with asString, so each key must hold a JSON primitive; segment and
        // session are compared as the strings "0" and "1".
        val json = JsonParser.parseString(c.supportPageJsonFactory.create("req-1", "note")).asJsonObject
        val values = json.keySet().associateWith { json[it].asString }
        OffsetDateTime.parse(values["client_time"])
        assertEquals(
            mapOf(
                "app" to "org.robolectric.default",
                "device_id" to sdkPrefs.getString("device_id", null),
                "device_name" to "${Build.MANUFACTURER} ${Build.MODEL}",
                "device_os" to "Android ${Build.VERSION.RELEASE}",
                "idfa" to AdvertisingIdClient.getAdvertisingIdInfo(app).id,
                "lng" to "en", "requestId" to "req-1", "saykit" to "140", "segment" to "0", "session" to "1",
                "version" to "1.2.0", "edid" to adid(), "extra" to "note",
                "firebaseUserId" to app.getSharedPreferences("firebase_stand_in", 0).getString("app_instance_id", null),
            ),
            values - "client_time",
        )
    }

    /** extra, edid, firebaseUserId, country and source_type are left out when null. */
    @Test
    @Config(qualifiers = "en")
    fun leavesOutNullFields() {
        // The en qualifier sets a language with no region, and with it the test expects no country
        // parameter in either URL.
        val (c, _) = startContainer()
        // Both are cleared before anything is built, so the JSON and both URLs see the nulls.
        c.appState.edid.set(null)
        c.appState.firebaseUid.set(null)
        // A null extra must leave the extra key out instead of writing a JSON null.
        val json = JsonParser.parseString(c.supportPageJsonFactory.create("req-2", null)).asJsonObject
        assertEquals(
            setOf("app", "device_id", "device_name", "device_os", "idfa", "lng", "requestId", "saykit", "segment",
                "session", "version", "client_time"),
            json.keySet(),
        )
        // buildTrackUrl(null) gives no source type, so source_type must be absent.
        for (url in listOf(c.catalogueUrlFactory.buildCatalogueUrl(false), c.catalogueUrlFactory.buildTrackUrl(null))) {
            val names = url.params().keys
            assertTrue(names.contains("client_time"))
            assertFalse(names.any { it in setOf("edid", "country", "source_type") })
        }
    }

    /** The segment and hash follow the runtime config as the live-updates ticker refreshes it. */
    @Test
    fun versionNameAndSegmentFollowRuntimeConfig() {
        val (c, server) = startContainer("""{"runtime":{"hash":"h1"}}""")
        // A local function so each call builds fresh JSON and reads the segment at that moment.
        fun segment() = JsonParser.parseString(c.supportPageJsonFactory.create("r", null)).asJsonObject["segment"].asInt
        assertEquals("1.2.0", c.versionProvider.versionName)
        assertEquals(0, segment())
        assertEquals("h1", c.catalogueUrlFactory.buildCatalogueUrl(false).queryParameter("hash"))

        // idle(300) moves the clock past the live-updates period; idleUntil then waits, because
        // the answer arrives on another thread.
        server.config = """{"runtime":{"hash":"h2","segment":3}}"""
        idle(300)
        idleUntil { RuntimeConfigHolder.current.runtime.segment == 3 }
        // A nonzero segment is appended to the version name as a fourth component, while the track
        // URL's app_version stays "1.2.0".
        assertEquals("1.2.0.3", c.versionProvider.versionName)
        assertEquals(3, segment())
        assertEquals("h2", c.catalogueUrlFactory.buildCatalogueUrl(false).queryParameter("hash"))
        assertEquals("1.2.0", c.catalogueUrlFactory.buildTrackUrl(null).queryParameter("app_version"))
    }

    /** The device id and first start are stamped once per install; a stored device id wins. */
    @Test
    fun deviceIdAndFirstStartStayAcrossContainers() {
        // The first container stamps the device id and first_start; the second must reuse both
        // instead of making new ones.
        val first = startContainer().first
        val firstStart = first.startTimeProvider.firstStartTimestamp
        val second = startContainer().first
        assertEquals(first.deviceIdHolder.deviceId, second.deviceIdHolder.deviceId)
        // first_start is stored as whole epoch seconds and exposed as a Duration of the same
        // length.
        assertEquals(sdkPrefs.getLong("first_start", -1).seconds, firstStart)
        assertEquals(firstStart, second.startTimeProvider.firstStartTimestamp)
        // Rules out the -1 default and zero, so a real clock value was stored.
        assertTrue(firstStart.inWholeSeconds > 1_600_000_000)

        // commit writes synchronously, so the next container reads the stored id.
        sdkPrefs.edit().putString("device_id", "stored-id").commit()
        val third = startContainer().first
        assertEquals("stored-id", third.deviceIdHolder.deviceId)
        assertEquals("stored-id", third.getDeviceIdManager().value)
        assertEquals("stored-id", third.catalogueUrlFactory.buildCatalogueUrl(false).queryParameter("device_id"))
    }
}
