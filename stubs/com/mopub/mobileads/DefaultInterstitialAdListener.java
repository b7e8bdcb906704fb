// Stand-in for MoPub's SDK (com.mopub, retired and not served by Maven): see stubs/com/mopub/mobileads/MoPubInterstitial.java.
package com.mopub.mobileads;

/** An InterstitialAdListener whose callbacks do nothing; callers override the ones they need. */
public class DefaultInterstitialAdListener implements MoPubInterstitial.InterstitialAdListener {
    @Override public void onInterstitialLoaded(MoPubInterstitial interstitial) {}
    @Override public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {}
    @Override public void onInterstitialShown(MoPubInterstitial interstitial) {}
    @Override public void onInterstitialClicked(MoPubInterstitial interstitial) {}
    @Override public void onInterstitialDismissed(MoPubInterstitial interstitial) {}
}
