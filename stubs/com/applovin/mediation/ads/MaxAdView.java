// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, not served here): only what the MAX mediation adapters call.
// A MAX banner: loads without a server (adnetwork.stub.StandInAds, network name "max") and draws as the stand-in
// banner with the started SDK's context; a loaded banner reports its revenue (0), a tap is a click. Auto refresh
// is only kept as a state: the stand-in loads a new banner only when asked.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

import adnetwork.stub.StandInAds;
import adnetwork.stub.StandInBannerView;

public class MaxAdView extends StandInBannerView {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final Map<String, String> extraParameters = new HashMap<>();
    private final Map<String, Object> localExtraParameters = new HashMap<>();
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private String placement;
    private MaxAd ad;
    private boolean autoRefresh = true;
    private boolean destroyed;

    public MaxAdView(String adUnitId, MaxAdFormat format) {
        super(AppLovinSdk.startedContext());
        this.adUnitId = adUnitId;
        this.format = format;
        setOnAdClick(() -> { if (listener != null && ad != null) listener.onAdClicked(ad); });
    }

    public String getAdUnitId() { return adUnitId; }
    public void setListener(MaxAdViewAdListener listener) { this.listener = listener; }
    public void setRevenueListener(MaxAdRevenueListener listener) { this.revenueListener = listener; }
    public void setPlacement(String placement) { this.placement = placement; }
    public void setExtraParameter(String key, String value) { extraParameters.put(key, value); }
    public void setLocalExtraParameter(String key, Object value) { localExtraParameters.put(key, value); }
    public void startAutoRefresh() { autoRefresh = true; }
    public void stopAutoRefresh() { autoRefresh = false; }

    public void loadAd() {
        StandInAds.load("max", adUnitId, new StandInAds.LoadCallback() {
            public void onLoaded() {
                if (destroyed) return;
                ad = new MaxAd(adUnitId, format, placement);
                if (listener != null) listener.onAdLoaded(ad);
                if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            }

            public void onFailed(int code, String message) {
                if (!destroyed && listener != null) listener.onAdLoadFailed(adUnitId, new MaxError(code, message));
            }
        });
    }

    public void destroy() {
        destroyed = true;
        ad = null;
        listener = null;
        revenueListener = null;
    }
}
