// Stand-in for the Ogury SDK (com.ogury:ogury-sdk, not served here): only what the Ogury mediation adapter calls.
// Loads without a server; show() opens the stand-in ad screen (adnetwork.stub.StandInAds).
package com.ogury.ad;

import android.content.Context;

import adnetwork.stub.StandInAds;

public class OguryInterstitialAd {
    private final Context context;
    private final String adUnitId;
    private OguryInterstitialAdListener listener;
    private boolean loaded;

    public OguryInterstitialAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public OguryInterstitialAdListener getListener() { return listener; }
    public void setListener(OguryInterstitialAdListener listener) { this.listener = listener; }
    public boolean isLoaded() { return loaded; }

    public void load() {
        StandInAds.load("ogury", adUnitId, new StandInAds.LoadCallback() {
            public void onLoaded() {
                loaded = true;
                if (listener != null) listener.onAdLoaded(OguryInterstitialAd.this);
            }

            public void onFailed(int code, String message) {
                if (listener != null) listener.onAdError(OguryInterstitialAd.this, new OguryAdError(OguryAdError.Type.LOAD_ERROR, code, message));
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
                .closed(() -> { if (listener != null) listener.onAdClosed(this); }));
    }
}
