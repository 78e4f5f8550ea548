// Stand-in for the AppLovin MAX SDK error: a code and a message.
package com.applovin.mediation;

public final class MaxError {
    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * The SDK's MaxError also has getMessage, which this class lacks.
     */
    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "MaxError(code=" + code + ", message=" + message + ")";
    }
}
