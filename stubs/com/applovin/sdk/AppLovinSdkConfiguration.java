// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, not served here): only what the AppLovin mediation adapters call.
// What the SDK reports once started: the stand-in starts for any key, with no server and no consent dialog.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    private final String sdkKey;
    private final String mediationProvider;
    private final boolean testModeEnabled;

    AppLovinSdkConfiguration(String sdkKey, String mediationProvider, boolean testModeEnabled) {
        this.sdkKey = sdkKey;
        this.mediationProvider = mediationProvider;
        this.testModeEnabled = testModeEnabled;
    }

    @Override
    public String toString() { return "AppLovinSdkConfiguration{sdkKey=" + sdkKey + ", mediationProvider=" + mediationProvider + ", testMode=" + testModeEnabled + "}"; }
}
