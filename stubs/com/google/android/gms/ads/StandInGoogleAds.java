// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not on Maven Central): only what the Google Ads adapters call.
// The stand-in's loads: no server is asked (adnetwork.stub.StandInAds, network name "google"); a switched-off
// network answers "no fill" with Google's code for it.
package com.google.android.gms.ads;

import adnetwork.stub.StandInAds;

public final class StandInGoogleAds {
    public interface Answer {
        void loaded();
        void failed(LoadAdError error);
    }

    private StandInGoogleAds() {}

    public static void load(String adUnitId, Answer answer) {
        StandInAds.load("google", adUnitId, new StandInAds.LoadCallback() {
            public void onLoaded() { answer.loaded(); }

            public void onFailed(int code, String message) {
                answer.failed(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill.", AdRequest.ERROR_DOMAIN));
            }
        });
    }
}
