/*
 * Downloads the runtime config on the IO dispatcher with OkHttp, turns the body into a
 * RuntimeConfig with parse and stores it in RuntimeConfigHolder.current, where
 * Settings.runtimeConfig reads it. fetch reports one attempt to the Retrier as a Boolean: a
 * non-2xx status, a network error or any exception thrown by parse all give false and leave the
 * holder unchanged. configUrl is lateinit and is set by the container before its first refresh.
 */
package pellevan.saykit.core

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Fetches the runtime config from the config URL and makes it the current one. A failed fetch
 * keeps the current config and is tried again after a pause, up to three times in all.
 */
object RuntimeRepository {
    lateinit var configUrl: String

    private val client = OkHttpClient()
    private val gson = Gson()

    suspend fun refresh() {
        Retrier(3, 1.seconds) { fetch() }.run()
    }

    private suspend fun fetch(): Boolean = withContext(Dispatchers.IO) {
        try {
            client.newCall(Request.Builder().url(configUrl).build()).execute().use { response ->
                if (!response.isSuccessful) return@withContext false
                RuntimeConfigHolder.current = parse(response.body!!.string())
                true
            }
        } catch (e: Exception) {
            false
        }
    }

    fun parse(json: String): RuntimeConfig {
        // Every section is optional: an absent ads_places gives no places, an absent ads_groups an
        // empty group map, and an absent runtime or ads_settings their default objects, so parse
        // of "{}" yields an all-default config.
        val root = JsonParser.parseString(json).asJsonObject
        val places: List<AdPlacement> = gson.fromJson(root.get("ads_places"), ListTypeToken().type) ?: emptyList()
        val groups = root.getAsJsonObject("ads_groups") ?: JsonObject()
        return RuntimeConfig(
            runtime = gson.fromJson(root.get("runtime"), RuntimeSettings::class.java) ?: RuntimeSettings(),
            ads_settings = gson.fromJson(root.get("ads_settings"), AdsSettings::class.java) ?: AdsSettings(),
            places = places.map { it.toAdsPlace() },
            groups = groups.keySet().associateWith { AdsGroup.fromMap(gson.fromJson(groups.get(it), MapTypeToken().type)) },
        )
    }
}
