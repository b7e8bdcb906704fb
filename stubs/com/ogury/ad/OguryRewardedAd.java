// Stand-in for the Ogury SDK (com.ogury:ogury-sdk, not served here): only what the Ogury mediation adapter calls.
// Loads without a server; show() opens the stand-in ad screen (adnetwork.stub.StandInAds).
package com.ogury.ad;

import android.content.Context;

import adnetwork.stub.StandInAds;

public class OguryRewardedAd {
    private final Context context;
    private final String adUnitId;
    private OguryRewardedAdListener listener;
    private boolean loaded;

    public OguryRewardedAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public OguryRewardedAdListener getListener() { return listener; }
    public void setListener(OguryRewardedAdListener listener) { this.listener = listener; }
    public boolean isLoaded() { return loaded; }

    public void load() {
        StandInAds.load("ogury", adUnitId, new StandInAds.LoadCallback() {
            public void onLoaded() {
                loaded = true;
                if (listener != null) listener.onAdLoaded(OguryRewardedAd.this);
            }

            public void onFailed(int code, String message) {
                if (listener != null) listener.onAdError(OguryRewardedAd.this, new OguryAdError(OguryAdError.Type.LOAD_ERROR, code, message));
            }
        });
    }

    public void show() {
        if (!loaded) {
            if (listener != null) listener.onAdError(this, new OguryAdError(OguryAdError.Type.SHOW_ERROR, 2008, "No ad loaded"));
            return;
        }
        loaded = false;
        StandInAds.show(context, new StandInAds.Session("ogury")
                .shown(() -> { if (listener != null) listener.onAdImpression(this); })
                .clicked(() -> { if (listener != null) listener.onAdClicked(this); })
                .reward(() -> { if (listener != null) listener.onAdRewarded(this, new OguryReward("reward", "1")); })
                .closed(() -> { if (listener != null) listener.onAdClosed(this); }));
    }
}
