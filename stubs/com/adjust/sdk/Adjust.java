// Stand-in for the Adjust SDK: keeps the push token and answers with a per-process adid and attribution.
package com.adjust.sdk;

import android.content.Context;
import java.util.UUID;

public final class Adjust {
    public static volatile String pushToken;

    /**
     * Random per process here, while the real adid is assigned by the Adjust backend.
     */
    private static final String ADID = UUID.randomUUID().toString().replace("-", "");
    private static final AdjustAttribution ATTRIBUTION = new AdjustAttribution();

    private Adjust() {
    }

    public static void setPushToken(String token, Context context) {
        pushToken = token;
    }

    public static void getAdid(OnAdidReadListener listener) {
        listener.onAdidRead(ADID);
    }

    public static void getAttribution(OnAttributionReadListener listener) {
        listener.onAttributionRead(ATTRIBUTION);
    }
}
