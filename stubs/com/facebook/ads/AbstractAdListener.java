package com.facebook.ads;

/** Stand-in for Meta Audience Network's listener with empty callbacks; see NativeAd. */
public abstract class AbstractAdListener implements AdListener {
    @Override public void onError(Ad ad, AdError adError) {}

    @Override public void onAdLoaded(Ad ad) {}

    @Override public void onAdClicked(Ad ad) {}

    @Override public void onLoggingImpression(Ad ad) {}
}
