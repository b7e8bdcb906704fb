// Stand-in for MoPub's SDK (com.mopub, retired and not served by Maven): see stubs/com/mopub/mobileads/MoPubInterstitial.java.
package com.mopub.nativeads;

/** Why a native request failed (the stand-in only ever answers NETWORK_NO_FILL). */
public enum NativeErrorCode {
    NETWORK_NO_FILL, NETWORK_TIMEOUT, NETWORK_INVALID_STATE, INVALID_RESPONSE, NATIVE_RENDERER_CONFIGURATION_ERROR, UNSPECIFIED
}
