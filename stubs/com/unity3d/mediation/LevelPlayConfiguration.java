// Stand-in for the LevelPlay (ironSource / Unity) SDK (com.unity3d.ads-mediation, not served here): only what the LevelPlay mediation adapters call.
package com.unity3d.mediation;

/** The started SDK's configuration: the app key it started with. */
public final class LevelPlayConfiguration {
    private final String appKey;

    public LevelPlayConfiguration(String appKey) { this.appKey = appKey; }

    public String getAppKey() { return appKey; }
}
