// Stand-in for MoPub's SDK (com.mopub, retired and not served by Maven): see stubs/com/mopub/mobileads/MoPubInterstitial.java.
package com.mopub.nativeads;

import java.util.EnumSet;

/** What a native request asks for: keywords, location and the assets wanted. */
public class RequestParameters {
    public enum NativeAdAsset { TITLE, TEXT, ICON_IMAGE, MAIN_IMAGE, CALL_TO_ACTION_TEXT, STAR_RATING }

    private final String keywords;
    private final EnumSet<NativeAdAsset> desiredAssets;

    private RequestParameters(Builder b) {
        keywords = b.keywords;
        desiredAssets = b.desiredAssets;
    }

    public String getKeywords() { return keywords; }

    public String getDesiredAssets() {
        return desiredAssets == null ? "" : desiredAssets.toString();
    }

    public static final class Builder {
        private String keywords;
        private EnumSet<NativeAdAsset> desiredAssets;

        public Builder keywords(String keywords) { this.keywords = keywords; return this; }
        public Builder desiredAssets(EnumSet<NativeAdAsset> assets) { this.desiredAssets = assets; return this; }
        public RequestParameters build() { return new RequestParameters(this); }
    }
}
