// Stand-in for MoPub's SDK (com.mopub, retired and not served by Maven): see stubs/com/mopub/mobileads/MoPubInterstitial.java.
package com.mopub.mobileads;

/** Why a MoPub load failed (the stand-in only ever answers NO_FILL). */
public enum MoPubErrorCode {
    NO_FILL, NETWORK_NO_FILL, NETWORK_TIMEOUT, INTERNAL_ERROR, UNSPECIFIED
}
