// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, not served here): only what the AppLovin mediation adapters call.
// The SDK's settings, kept as set (the stand-in asks no server with them).
package com.applovin.sdk;

import java.util.HashMap;
import java.util.Map;

public class AppLovinSdkSettings {
    private String userIdentifier;
    private boolean creativeDebuggerEnabled, verboseLogging, failAdDisplayIfDontKeepActivities = true;
    private final Map<String, String> extraParameters = new HashMap<>();

    AppLovinSdkSettings() {}

    public String getUserIdentifier() { return userIdentifier; }
    public void setUserIdentifier(String userIdentifier) { this.userIdentifier = userIdentifier; }

    public void setExtraParameter(String key, String value) { extraParameters.put(key, value); }

    public boolean isCreativeDebuggerEnabled() { return creativeDebuggerEnabled; }
    public void setCreativeDebuggerEnabled(boolean enabled) { creativeDebuggerEnabled = enabled; }

    public void setVerboseLogging(boolean verbose) { verboseLogging = verbose; }

    public void setShouldFailAdDisplayIfDontKeepActivitiesIsEnabled(boolean fail) { failAdDisplayIfDontKeepActivities = fail; }
}
