// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, not served here): only what the AppLovin mediation adapters call.
// A zone banner: loads without a server (adnetwork.stub.StandInAds, network name "applovin") and draws as the stand-in
// banner with the SDK's context; a tap is a click.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import adnetwork.stub.StandInAds;
import adnetwork.stub.StandInBannerView;

public class AppLovinAdView extends StandInBannerView {
    private final AppLovinAdSize size;
    private final String zoneId;
    private AppLovinAdLoadListener loadListener;
    private AppLovinAdViewEventListener eventListener;
    private AppLovinAdClickListener clickListener;
    private AppLovinAd ad;
    private boolean destroyed;

    public AppLovinAdView(AppLovinAdSize size, String zoneId) {
        super(AppLovinSdk.startedContext());
        this.size = size;
        this.zoneId = zoneId;
        setOnAdClick(() -> { if (clickListener != null && ad != null) clickListener.adClicked(ad); });
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) { loadListener = listener; }
    public void setAdViewEventListener(AppLovinAdViewEventListener listener) { eventListener = listener; }
    public void setAdClickListener(AppLovinAdClickListener listener) { clickListener = listener; }

    public void loadNextAd() {
        StandInAds.load("applovin", zoneId, new StandInAds.LoadCallback() {
            public void onLoaded() {
                if (destroyed) return;
                ad = new AppLovinAd(getContext(), zoneId);
                if (loadListener != null) loadListener.adReceived(ad);
            }

            public void onFailed(int code, String message) {
                if (!destroyed && loadListener != null) loadListener.failedToReceiveAd(code);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        loadListener = null;
        eventListener = null;
        clickListener = null;
    }
}
