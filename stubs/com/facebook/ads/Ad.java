package com.facebook.ads;

/** Stand-in (part older-r) for Meta Audience Network's loaded ad; see NativeAd. */
public interface Ad {
    void loadAd();

    void destroy();
}
