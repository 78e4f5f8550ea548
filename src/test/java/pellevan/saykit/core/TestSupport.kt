/*
 * Helpers that run the SDK container under Robolectric against a local config endpoint.
 * startContainer clears the static ad hooks and revenues, seeds a ConfigServer and puts a fresh
 * empty RuntimeConfig in RuntimeConfigHolder. It then builds SayKitComponentsImpl with the
 * server's /config URL and waits with idleUntil until the holder points at another object. Tests
 * then change the returned server's config or status and advance the main looper with idle.
 */
package pellevan.saykit.core

import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Serves the runtime config on localhost: `config` as it is when asked, or `status` when not 200.
 */
class ConfigServer : Dispatcher() {
    /**
     * Volatile because MockWebServer answers on its own thread while the test writes these fields.
     */
    @Volatile var config = "{}"
    @Volatile var status = 200
    val server = MockWebServer().apply { dispatcher = this@ConfigServer }

    /**
     * Every request gets this same answer, whatever its path or method.
     */
    override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(status).setBody(config)
}

/** Runs the main looper's due tasks, after moving its clock on by `seconds`. */
fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

/** Idles the main looper until `done` holds, letting background work (the config fetch) finish. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done()) {
        // Throws IllegalStateException after 5 s of wall-clock time; the sleep gives the fetch
        // thread time to progress.
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
        idle()
    }
}

/**
 * A container as the host app makes it, with `config` served as its runtime config and the
 * stand-ins reset; returns once the first config refresh has landed and 2 s have passed.
 */
fun startContainer(
    config: String = "{}",
    settings: (String) -> InitSettings = { InitSettings("app-key", it, listOf("inter-1"), "rewarded-1") },
): Pair<SayKitComponentsImpl, ConfigServer> {
    // These hooks are static, so values set by an earlier test would carry over without this
    // reset.
    MaxInterstitialAd.loadError = null
    MaxInterstitialAd.displayError = null
    MaxRewardedAd.loadError = null
    MaxRewardedAd.displayError = null
    MaxRewardedAd.rewardUser = true
    MaxNativeAdLoader.loadError = null
    MaxAd.REVENUES.clear()
    val server = ConfigServer().also { it.config = config }
    val empty = RuntimeConfig()
    RuntimeConfigHolder.current = empty
    val components = SayKitComponentsImpl(RuntimeEnvironment.getApplication(), settings(server.server.url("/config").toString()))
    // The check is by identity, so any new config counts, even one equal to the empty one.
    idleUntil { RuntimeConfigHolder.current !== empty }
    idle(2)
    return components to server
}

/** The events tracked under `name`, each as its argument list. */
fun SayKitComponentsImpl.events(name: String) = eventTracker.events.filter { it.name == name }.map { it.args }
