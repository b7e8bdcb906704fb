// Stand-in for the Ogury SDK (com.ogury:ogury-sdk, not served here): only what the Ogury mediation adapter calls.
package com.ogury.ad;

public class OguryAdError {
    public enum Type { LOAD_ERROR, SHOW_ERROR }

    private final Type type;
    private final int code;
    private final String message;

    public OguryAdError(Type type, int code, String message) {
        this.type = type;
        this.code = code;
        this.message = message;
    }

    public Type getType() { return type; }
    public int getCode() { return code; }
    public String getMessage() { return message; }
}
