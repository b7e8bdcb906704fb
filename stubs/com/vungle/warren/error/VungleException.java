// Stand-in for the Vungle SDK 6 (com.vungle:publisher-sdk-android, not served here): only what the Vungle mediation adapter calls.
package com.vungle.warren.error;

public class VungleException extends Exception {
    public static final int NO_SERVE = 1;
    public static final int VUNGLE_NOT_INTIALIZED = 9;
    public static final int AD_UNABLE_TO_PLAY = 10;
    private final int exceptionCode;

    public VungleException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() { return exceptionCode; }
}
