/*
 * Builds CustomAdData pairing the MaxAd with a DefaultAdData whose id is a fresh random UUID per
 * call and whose load time is the request latency.
 */
package pellevan.saykit.core

import com.applovin.mediation.MaxAd
import java.util.UUID
import kotlin.math.roundToLong

/**
 * The network's ad as this SDK's ad: the MaxAd with its DefaultAdData.
 */
fun MaxAd.toAdData(type: AdType) = CustomAdData(
    this,
    DefaultAdData(type, requestLatencyMillis, UUID.randomUUID().toString(), adUnitId, creativeId, networkName, networkPlacement, revenue),
)

/**
 * Revenue 0.0025 becomes 2500 micros.
 */
fun AdData.revenueMicros(): Long = (revenue * 1_000_000).roundToLong()

/**
 * "exact" when the network reported a revenue, else "undefined".
 */
fun AdData.revenuePrecision(): String = if (revenue > 0) "exact" else "undefined"
