// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not on Maven Central): only what the Google Ads adapters call.
// A rewarded ad as the bidder loads it (asks no server: StandInGoogleAds); the adapters that show it are not in the tree.
package com.google.android.gms.ads.rewarded;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInGoogleAds;

public class RewardedAd {
    private final ResponseInfo responseInfo = new ResponseInfo();

    private RewardedAd() {}

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        StandInGoogleAds.load(adUnitId, new StandInGoogleAds.Answer() {
            public void loaded() { callback.onAdLoaded(new RewardedAd()); }

            public void failed(LoadAdError error) { callback.onAdFailedToLoad(error); }
        });
    }

    public ResponseInfo getResponseInfo() { return responseInfo; }
}
