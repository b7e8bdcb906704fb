// Stand-in for MoPub's SDK (com.mopub, retired and not served by Maven): see stubs/com/mopub/mobileads/MoPubInterstitial.java.
package com.mopub.nativeads;

import android.view.View;

/** MoPub's Google (AdMob) native adapter: its ad kind, which the stand-in network never serves. */
public class GooglePlayServicesNative {
    public static class GooglePlayServicesNativeAd extends BaseNativeAd {
        @Override public void prepare(View view) {}
        @Override public void clear(View view) {}
        @Override public void destroy() {}
    }
}
