package com.facebook.ads;

/** Stand-in for Meta Audience Network's loaded ad; see NativeAd. */
public interface Ad {
    void loadAd();

    void destroy();
}
