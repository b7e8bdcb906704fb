// Stand-in for the LevelPlay (ironSource / Unity) SDK (com.unity3d.ads-mediation, not served here): only what the LevelPlay mediation adapters call.
package com.unity3d.mediation;

public class LevelPlayAdError {
    private final String adUnitId;
    private final int errorCode;
    private final String errorMessage;

    public LevelPlayAdError(String adUnitId, int errorCode, String errorMessage) {
        this.adUnitId = adUnitId;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getAdUnitId() { return adUnitId; }
    public int getErrorCode() { return errorCode; }
    public String getErrorMessage() { return errorMessage; }

    @Override
    public String toString() { return "LevelPlayAdError{" + adUnitId + ", " + errorCode + ", " + errorMessage + "}"; }
}
