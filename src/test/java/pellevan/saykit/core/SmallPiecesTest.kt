/*
 * Unit tests, without Robolectric, for small helpers: ListUtils.plusNullable, IntUtils.toInt,
 * equality of ShowResult and SkipResult, the JSON built by TimeoutConstants.formatAdWithDefaults
 * with and without its mask argument, and how an ad data wrapper forwards to its AdData. Each test
 * builds its inputs directly and compares exact values.
 */
package pellevan.saykit.core

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class SmallPiecesTest {
    @Test
    fun plusNullableKeepsTheListForANullValue() {
        assertEquals(listOf("a", "b"), ListUtils.plusNullable(listOf("a"), "b"))
        assertEquals(listOf("b"), ListUtils.plusNullable(null, "b"))
        val list = listOf("a")
        // A null value returns the same list instance, not a copy.
        assertSame(list, ListUtils.plusNullable(list, null))
        // A null list and a null value give null, not an empty list.
        assertEquals(null, ListUtils.plusNullable(null, null))
    }

    @Test
    fun toIntKeepsTheLow32Bits() {
        // 4294967297 is 2^32 + 1, so the low 32 bits give 1; -1L has all bits set and stays -1.
        assertEquals(1, IntUtils.toInt(4294967297L))
        assertEquals(-1, IntUtils.toInt(-1L))
    }

    @Test
    fun decisionsCompareByReason() {
        val reason = object : ShowReason {}
        // Results are equal when their reasons are equal; two distinct anonymous objects make
        // unequal results.
        assertEquals(ShowResult(reason), ShowResult(reason))
        assertNotEquals(ShowResult(reason), ShowResult(object : ShowReason {}))
        assertEquals("Show(reason=$reason)", ShowResult(reason).toString())
        // A new SkipResult equals the shared INSTANCE and has the same hash, but never equals a
        // ShowResult.
        assertEquals(SkipResult.INSTANCE, SkipResult())
        assertEquals(SkipResult.INSTANCE.hashCode(), SkipResult().hashCode())
        assertFalse(SkipResult.INSTANCE.equals(ShowResult(reason)))
    }

    @Test
    fun formatAdWithDefaultsDropsTheMaskedArguments() {
        // aiScore 4 is expected as firstCount and BiddingMode.PostBidding as "post_bid".
        val ad = LoadedAd(MaxAd("unit", MaxAdFormat.INTERSTITIAL).toAdData(AdType.Interstitial), waterfallId = BiddingMode.PostBidding, aiScore = 4)
        val full = JsonParser.parseString(
            TimeoutConstants.formatAdWithDefaults(ad, true, true, listOf(7), null, null, 10, 20, 0),
        ).asJsonObject
        assertTrue(full["firstFlag"].asBoolean)
        assertEquals(7, full["secondList"].asJsonArray[0].asInt)
        assertEquals("post_bid", full["biddingMode"].asString)
        assertEquals(4, full["firstCount"].asInt)
        assertEquals(20, full["thirdCount"].asInt)
        assertEquals("unit", full["ad_unit_id"].asString)
        val masked = JsonParser.parseString(
            TimeoutConstants.formatAdWithDefaults(ad, true, true, listOf(7), null, null, 10, 20, 5 or 64),
        ).asJsonObject
        assertFalse(masked["firstFlag"].asBoolean)
        assertTrue(masked["secondFlag"].asBoolean)
        assertFalse(masked.has("secondList"))
        assertFalse(masked.has("thirdCount"))
        assertEquals(10, masked["secondCount"].asInt)
    }

    @Test
    fun customAdDataForwardsToItsAdData() {
        val maxAd = MaxAd("unit", MaxAdFormat.NATIVE)
        val ad = maxAd.toAdData(AdType.Banner)
        // toString shows the wrapped MaxAd, and adType is the type given to toAdData.
        assertEquals("CustomAdData(maxAd=$maxAd)", ad.toString())
        assertEquals(AdType.Banner, ad.adType)
        // toEventData on the wrapper must give the same result as on its adData for identical
        // arguments.
        assertEquals(ad.adData.toEventData(false, true, null, null, 3, null, null, null, null, null, null, null, null, null, null, null, false),
            ad.toEventData(false, true, null, null, 3, null, null, null, null, null, null, null, null, null, null, null, false))
        // Pins both the declaration order of BiddingMode and each entry's string value.
        assertEquals(listOf("default", "floor", "post_bid", "pre_bid"), BiddingMode.values().map { it.value })
    }
}
