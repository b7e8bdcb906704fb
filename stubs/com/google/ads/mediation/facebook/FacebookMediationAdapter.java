package com.google.ads.mediation.facebook;

/**
 * Stand-in for the Meta-via-AdMob mediation adapter class, which the debugging
 * suite touches to tell whether that adapter is present. Only the member the SDK's code names.
 */
public class FacebookMediationAdapter {
    public static final String TAG = FacebookMediationAdapter.class.getSimpleName();
}
