/*
 * Immutable record of one ad that also serializes itself. toEventData builds a Gson JsonObject:
 * the eight ad fields always come first, then firstFlag and secondFlag, then each non-null
 * optional argument, then lastFlag, and returns its compact JSON text. Keys keep the order they
 * were added, since JsonObject preserves insertion order. addArgument decides how each optional
 * value is written, so one argument can appear as a number, boolean, array or string depending on
 * its runtime type.
 */
package pellevan.saykit.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * An ad's data as the network reported it. toEventData is the one formatting of an ad into event
 * data: a JSON string of its fields and of the arguments that are not null.
 */
public final class DefaultAdData implements AdData {
    public final AdType adType;
    public final long loadTime;
    public final String id;
    public final String adUnitId;
    public final String creativeId;
    public final String networkName;
    public final String networkPlacement;
    public final double revenue;

    public DefaultAdData(AdType adType, long loadTime, String id, String adUnitId, String creativeId,
            String networkName, String networkPlacement, double revenue) {
        this.adType = adType;
        this.loadTime = loadTime;
        this.id = id;
        this.adUnitId = adUnitId;
        this.creativeId = creativeId;
        this.networkName = networkName;
        this.networkPlacement = networkPlacement;
        this.revenue = revenue;
    }

    @Override
    public final String toEventData(boolean firstFlag, boolean secondFlag, Float firstValue, List firstList,
            Integer firstCount, Float secondValue, List secondList, Boolean optionalFlag, BiddingMode biddingMode,
            Float thirdValue, List thirdList, AdExtras extras, Integer secondCount, Integer thirdCount,
            Integer fourthCount, Integer fifthCount, boolean lastFlag) {
        JsonObject json = new JsonObject();
        json.addProperty("id", this.id);
        json.addProperty("type", this.adType.name());
        json.addProperty("ad_unit_id", this.adUnitId);
        json.addProperty("network", this.networkName);
        json.addProperty("placement", this.networkPlacement);
        json.addProperty("creative_id", this.creativeId);
        json.addProperty("revenue", this.revenue);
        json.addProperty("load_time", this.loadTime);
        // The three primitive flags are always written; only the boxed arguments can be left out.
        json.addProperty("firstFlag", firstFlag);
        json.addProperty("secondFlag", secondFlag);
        addArgument(json, "firstValue", firstValue);
        addArgument(json, "firstList", firstList);
        addArgument(json, "firstCount", firstCount);
        addArgument(json, "secondValue", secondValue);
        addArgument(json, "secondList", secondList);
        addArgument(json, "optionalFlag", optionalFlag);
        // biddingMode is written through its value field, so a null mode is dropped like any other
        // null.
        addArgument(json, "biddingMode", biddingMode == null ? null : biddingMode.value);
        addArgument(json, "thirdValue", thirdValue);
        addArgument(json, "thirdList", thirdList);
        // extras declares no members, so it reaches the last branch of addArgument and is written
        // as its toString text.
        addArgument(json, "extras", extras);
        addArgument(json, "secondCount", secondCount);
        addArgument(json, "thirdCount", thirdCount);
        addArgument(json, "fourthCount", fourthCount);
        addArgument(json, "fifthCount", fifthCount);
        json.addProperty("lastFlag", lastFlag);
        // With only firstValue 1.5 among the optionals, the text ends
        // "secondFlag":false,"firstValue":1.5,"lastFlag":false}.
        return json.toString();
    }

    /**
     * A null argument is left out; list items are written as numbers or as text.
     */
    private static void addArgument(JsonObject json, String key, Object value) {
        // Returning here, instead of writing JsonNull, is what keeps absent arguments out of the
        // text.
        if (value == null) {
            return;
        }
        // Boolean and Number keep their JSON types, so Boolean.TRUE writes true and Integer 3
        // writes 3.
        if (value instanceof Boolean) {
            json.addProperty(key, (Boolean) value);
        } else if (value instanceof Number) {
            json.addProperty(key, (Number) value);
        } else if (value instanceof List) {
            // Lists become arrays item by item: [2, "a", null, true] writes [2,"a","null","true"],
            // since only numbers keep their type.
            JsonArray array = new JsonArray();
            for (Object item : (List<?>) value) {
                if (item instanceof Number) {
                    array.add((Number) item);
                } else {
                    array.add(String.valueOf(item));
                }
            }
            json.add(key, array);
        } else {
            // Anything else, such as an enum or the extras, is written as its String.valueOf text.
            json.addProperty(key, String.valueOf(value));
        }
    }

    @Override
    public final AdType getAdType() {
        return this.adType;
    }

    @Override
    public final long getLoadTime() {
        return this.loadTime;
    }

    @Override
    public final String getId() {
        return this.id;
    }

    @Override
    public final String getAdUnitId() {
        return this.adUnitId;
    }

    @Override
    public final String getCreativeId() {
        return this.creativeId;
    }

    @Override
    public final String getNetworkName() {
        return this.networkName;
    }

    @Override
    public final String getNetworkPlacement() {
        return this.networkPlacement;
    }

    @Override
    public final double getRevenue() {
        return this.revenue;
    }
}
