// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not on Maven Central): only what the Google Ads adapters call.
// A banner: loads without a server (StandInGoogleAds) and draws as the stand-in banner; its impression counts once
// it is on screen, a tap opens the ad (onAdClicked, onAdOpened).
package com.google.android.gms.ads;

import android.content.Context;

import adnetwork.stub.StandInBannerView;

public class AdView extends StandInBannerView {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private ResponseInfo responseInfo;
    private boolean impressionReported;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
        setOnAdClick(() -> {
            if (adListener == null || responseInfo == null) return;
            adListener.onAdClicked();
            adListener.onAdOpened();
        });
    }

    public AdSize getAdSize() { return adSize; }
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public String getAdUnitId() { return adUnitId; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public AdListener getAdListener() { return adListener; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }
    public ResponseInfo getResponseInfo() { return responseInfo; }

    public void loadAd(AdRequest request) {
        StandInGoogleAds.load(adUnitId, new StandInGoogleAds.Answer() {
            public void loaded() {
                if (destroyed) return;
                responseInfo = new ResponseInfo();
                impressionReported = false;
                if (adListener != null) adListener.onAdLoaded();
                if (isAttachedToWindow()) reportImpression();
            }

            public void failed(LoadAdError error) {
                if (!destroyed && adListener != null) adListener.onAdFailedToLoad(error);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (responseInfo != null && !destroyed) reportImpression();
    }

    private void reportImpression() {
        if (impressionReported) return;
        impressionReported = true;
        if (adListener != null) adListener.onAdImpression();
    }

    public void destroy() {
        destroyed = true;
        adListener = null;
    }
}
