package com.facebook.ads;

/** Stand-in for Meta Audience Network's ad callbacks; see NativeAd. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
