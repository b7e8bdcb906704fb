// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, not served here): only what the AppLovin mediation adapters call.
// One ad of a zone, loaded by the stand-in without a server; it remembers the context it was loaded with.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinAd {
    private final Context context;
    private final String zoneId;

    public AppLovinAd(Context context, String zoneId) {
        this.context = context;
        this.zoneId = zoneId;
    }

    public String getZoneId() { return zoneId; }
    public String getType() { return "REGULAR"; }
    public Context getContext() { return context; }
}
