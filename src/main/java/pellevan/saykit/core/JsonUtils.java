/*
 * A holder of static Gson helpers; being abstract, it is not meant to be instantiated.
 */
package pellevan.saykit.core;

import com.google.gson.JsonObject;

public abstract class JsonUtils {
    /**
     * Adds the property only when the value is non-null, so a null leaves the key out.
     */
    public static final void addOptional(JsonObject jsonObject, String key, String value) {
        if (value != null) {
            jsonObject.addProperty(key, value);
        }
    }
}
