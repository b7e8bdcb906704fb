// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, not served here): only what the MAX mediation adapters call.
// A failed load or show; the stand-in network has no mediated networks, so their fields repeat MAX's own.
package com.applovin.mediation;

public class MaxError {
    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public int getMediatedNetworkErrorCode() { return code; }
    public String getMediatedNetworkErrorMessage() { return message; }
    public String getWaterfall() { return "[StandIn: " + message + "]"; }
}
