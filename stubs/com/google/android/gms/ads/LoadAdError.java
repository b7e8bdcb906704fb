// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not on Maven Central): only what the Google Ads adapters call.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** What the stand-in answers when its network is switched to fail. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) { super(code, message, domain); }
}
