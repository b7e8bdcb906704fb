// Stand-in for the BidMachine SDK (io.bidmachine:ads, not served here): only what the Stack (BidMachine) mediation adapter calls.
package io.bidmachine.utils;

public class BMError {
    public static final int NO_CONTENT = 103;
    public static final int EXPIRED = 107;
    private final int code;
    private final String message;

    public BMError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }

    @Override
    public String toString() { return "BMError(" + code + ", " + message + ")"; }
}
