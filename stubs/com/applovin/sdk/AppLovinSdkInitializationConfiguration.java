// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, not served here): only what the AppLovin mediation adapters call.
package com.applovin.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * The stub's AppLovinSdk.initialize reads only the key, the mediation provider and whether any
 * test device id is set; ad unit ids go unread here, though the real SDK initializes those units'
 * networks at start.
 */
public class AppLovinSdkInitializationConfiguration {
    final String sdkKey;
    final String mediationProvider;
    final String pluginVersion;
    final List<String> testDeviceAdvertisingIds;
    final List<String> adUnitIds;

    private AppLovinSdkInitializationConfiguration(Builder b) {
        sdkKey = b.sdkKey;
        mediationProvider = b.mediationProvider;
        pluginVersion = b.pluginVersion;
        testDeviceAdvertisingIds = b.testDeviceAdvertisingIds;
        adUnitIds = b.adUnitIds;
    }

    public static Builder builder(String sdkKey) { return new Builder(sdkKey); }

    public static class Builder {
        private final String sdkKey;
        private String mediationProvider, pluginVersion;
        private List<String> testDeviceAdvertisingIds = new ArrayList<>(), adUnitIds = new ArrayList<>();

        Builder(String sdkKey) { this.sdkKey = sdkKey; }

        public Builder setMediationProvider(String provider) { mediationProvider = provider; return this; }
        public Builder setPluginVersion(String version) { pluginVersion = version; return this; }
        public Builder setTestDeviceAdvertisingIds(List<String> ids) { testDeviceAdvertisingIds = ids; return this; }
        public Builder setAdUnitIds(List<String> ids) { adUnitIds = ids; return this; }
        public AppLovinSdkInitializationConfiguration build() { return new AppLovinSdkInitializationConfiguration(this); }
    }
}
