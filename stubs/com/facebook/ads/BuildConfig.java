package com.facebook.ads;

/**
 * Stand-in for the Meta Audience Network SDK's build constants, which the
 * debugging suite touches to tell whether that SDK is present. Only the member the SDK's code
 * names; the network itself is not in this build.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;

    private BuildConfig() {
    }
}
