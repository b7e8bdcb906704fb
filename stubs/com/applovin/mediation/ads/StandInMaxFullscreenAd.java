// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, not served here): only what the MAX mediation adapters call.
// The part the stand-in's fullscreen ads share: a load asks no server (adnetwork.stub.StandInAds, network name "max"),
// a shown ad is the stand-in ad screen, reported displayed (with its revenue, which is 0), clicked, rewarded
// (rewarded ads) and hidden. A shown ad is used up; showing without a loaded ad reports a display failure.
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

import adnetwork.stub.StandInAds;

abstract class StandInMaxFullscreenAd {
    static final int NOT_READY = -24;

    private final String adUnitId;
    private final MaxAdFormat format;
    private final Map<String, String> extraParameters = new HashMap<>();
    private final Map<String, Object> localExtraParameters = new HashMap<>();
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;
    private boolean destroyed;

    StandInMaxFullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public String getAdUnitId() { return adUnitId; }
    public void setListener(MaxAdListener listener) { this.listener = listener; }
    public void setRevenueListener(MaxAdRevenueListener listener) { this.revenueListener = listener; }
    public void setExtraParameter(String key, String value) { extraParameters.put(key, value); }
    public void setLocalExtraParameter(String key, Object value) { localExtraParameters.put(key, value); }

    public boolean isReady() { return ad != null && !destroyed; }

    public void loadAd() {
        StandInAds.load("max", adUnitId, new StandInAds.LoadCallback() {
            public void onLoaded() {
                if (destroyed) return;
                ad = new MaxAd(adUnitId, format, null);
                if (listener != null) listener.onAdLoaded(ad);
            }

            public void onFailed(int code, String message) {
                if (!destroyed && listener != null) listener.onAdLoadFailed(adUnitId, new MaxError(code, message));
            }
        });
    }

    void show(String placement, Context context) {
        MaxAd shown = ad;
        if (!isReady() || context == null) {
            if (listener != null) listener.onAdDisplayFailed(new MaxAd(adUnitId, format, placement), new MaxError(NOT_READY, "Ad is not ready"));
            return;
        }
        ad = null;
        MaxAd placed = new MaxAd(adUnitId, format, placement != null ? placement : shown.getPlacement());
        StandInAds.show(context, new StandInAds.Session("max")
                .shown(() -> {
                    if (listener != null) listener.onAdDisplayed(placed);
                    if (revenueListener != null) revenueListener.onAdRevenuePaid(placed);
                })
                .clicked(() -> { if (listener != null) listener.onAdClicked(placed); })
                .reward(() -> {
                    if (listener instanceof MaxRewardedAdListener) ((MaxRewardedAdListener) listener).onUserRewarded(placed, new MaxReward());
                })
                .closed(() -> { if (listener != null) listener.onAdHidden(placed); }));
    }

    /** The screen for an ad shown without an activity: the started SDK's context. */
    static Context sdkContext() { return AppLovinSdk.startedContext(); }

    public void destroy() {
        destroyed = true;
        ad = null;
        listener = null;
        revenueListener = null;
    }
}
