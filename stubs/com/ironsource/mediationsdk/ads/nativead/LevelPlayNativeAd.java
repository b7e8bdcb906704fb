// Stand-in for the LevelPlay (ironSource / Unity) SDK (com.unity3d.ads-mediation, not served here): only what the LevelPlay mediation adapters call.
// A native ad: a load asks no server (adnetwork.stub.StandInAds, network name "levelplay") and gives the stand-in's
// texts and a plain icon; the layout it is registered with is kept as its view binder (so a new render can clear
// the last one). Clicks and the (one) impression are reported to the listener.
package com.ironsource.mediationsdk.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;

import java.util.UUID;

import adnetwork.stub.StandInAds;

public class LevelPlayNativeAd {
    /** Revenue of one stand-in impression in dollars (a CPM of 1.0). */
    static final double REVENUE = 0.001;
    static final int NO_FILL = 509;

    public static class Builder {
        private String placementName;
        private LevelPlayNativeAdListener listener;

        public Builder withPlacementName(String placementName) { this.placementName = placementName; return this; }
        public Builder withListener(LevelPlayNativeAdListener listener) { this.listener = listener; return this; }
        public LevelPlayNativeAd build() { return new LevelPlayNativeAd(placementName, listener); }
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) { this.drawable = drawable; }

        public Drawable getDrawable() { return drawable; }
    }

    public static class ViewHolder {
        private final ViewGroup mediaView;

        ViewHolder(ViewGroup mediaView) { this.mediaView = mediaView; }

        public ViewGroup getMediaView() { return mediaView; }
    }

    public static class ViewBinder {
        private final ViewGroup networkNativeAdView;
        private final ViewHolder nativeAdViewHolder;

        ViewBinder(ViewGroup networkNativeAdView, ViewGroup mediaView) {
            this.networkNativeAdView = networkNativeAdView;
            this.nativeAdViewHolder = new ViewHolder(mediaView);
        }

        public ViewGroup getNetworkNativeAdView() { return networkNativeAdView; }
        public ViewHolder getNativeAdViewHolder() { return nativeAdViewHolder; }
    }

    private final String placementName;
    private LevelPlayNativeAdListener listener;
    private AdInfo adInfo;
    private ViewBinder viewBinder;
    private boolean impressionReported;
    private boolean destroyed;

    private LevelPlayNativeAd(String placementName, LevelPlayNativeAdListener listener) {
        this.placementName = placementName;
        this.listener = listener;
    }

    public void setListener(LevelPlayNativeAdListener listener) { this.listener = listener; }

    public void loadAd() {
        String placement = placementName != null ? placementName : "DefaultNative";
        StandInAds.load("levelplay", placement, new StandInAds.LoadCallback() {
            public void onLoaded() {
                if (destroyed) return;
                // Every fill gets a fresh random auction id, the network "StandIn" and the same
                // fixed revenue in this stub, unlike LevelPlay, where these come from the auction
                // that filled the ad.
                adInfo = new AdInfo(UUID.randomUUID().toString(), "StandIn", REVENUE);
                impressionReported = false;
                if (listener != null) listener.onAdLoaded(LevelPlayNativeAd.this, adInfo);
            }

            public void onFailed(int code, String message) {
                if (!destroyed && listener != null) listener.onAdLoadFailed(LevelPlayNativeAd.this, new IronSourceError(NO_FILL, message));
            }
        });
    }

    private boolean loaded() { return adInfo != null && !destroyed; }

    /**
     * These getters give the same fixed texts and a plain-colour icon for any loaded ad in this
     * stub, unlike LevelPlay, which gives the loaded ad's own assets; they give null before a load
     * and after destroyAd.
     */
    public String getTitle() { return loaded() ? "Stand-in ad" : null; }
    public String getBody() { return loaded() ? "A plain ad of the stand-in network" : null; }
    public String getAdvertiser() { return loaded() ? "StandIn" : null; }
    public String getCallToAction() { return loaded() ? "Open" : null; }
    public Image getIcon() { return loaded() ? new Image(new ColorDrawable(Color.rgb(0x99, 0x22, 0x66))) : null; }

    public ViewBinder getNativeAdViewBinder() { return viewBinder; }

    void bind(ViewGroup layout, ViewGroup mediaView) { viewBinder = new ViewBinder(layout, mediaView); }

    void reportClick() {
        if (loaded() && listener != null) listener.onAdClicked(this, adInfo);
    }

    void reportImpression() {
        if (!loaded() || impressionReported) return;
        impressionReported = true;
        if (listener != null) listener.onAdImpression(this, adInfo);
    }

    public void destroyAd() {
        destroyed = true;
        viewBinder = null;
    }
}
