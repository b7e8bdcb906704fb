// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not on Maven Central): only what the Google Ads adapters call.
package com.google.android.gms.ads;

public class AdRequest {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private AdRequest() {}

    public static class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
