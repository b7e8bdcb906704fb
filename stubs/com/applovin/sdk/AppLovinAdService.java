// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, not served here): only what the AppLovin mediation adapters call.
// Loads the next ad of a zone at once without a server (adnetwork.stub.StandInAds, network name "applovin").
package com.applovin.sdk;

import android.content.Context;

import adnetwork.stub.StandInAds;

public class AppLovinAdService {
    private final Context context;

    AppLovinAdService(Context context) { this.context = context; }

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        StandInAds.load("applovin", zoneId, new StandInAds.LoadCallback() {
            public void onLoaded() { listener.adReceived(new AppLovinAd(context, zoneId)); }

            public void onFailed(int code, String message) { listener.failedToReceiveAd(code); }
        });
    }
}
