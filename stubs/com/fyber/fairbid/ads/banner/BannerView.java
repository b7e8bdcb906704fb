// Stand-in for the FairBid SDK (com.fyber:fairbid-sdk, not served here): only what the FairBid mediation adapters call.
// One banner of a placement, loaded on its own (no server: adnetwork.stub.StandInAds, network name "fairbid") and
// drawn as the stand-in banner. A loaded banner reports its show once it is on screen (attached); a tap is a click.
package com.fyber.fairbid.ads.banner;

import android.content.Context;
import android.view.ViewGroup;

import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.ads.StandInBannerImpressions;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import adnetwork.stub.StandInAds;
import adnetwork.stub.StandInBannerView;

public class BannerView extends StandInBannerView {
    private final String placementId;
    private final List<BannerListener> listeners = new ArrayList<>();
    private ImpressionData impressionData;
    private boolean showReported;
    private boolean destroyed;
    /** Set by Banner.show: the banner counts as shown as soon as it is in its container. */
    boolean showOnLoad;

    public BannerView(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
        setOnAdClick(() -> { for (BannerListener l : new ArrayList<>(listeners)) l.onClick(placementId); });
    }

    public String getPlacementId() { return placementId; }

    /** Replaces the listeners with this one. */
    public void setBannerListener(BannerListener listener) {
        listeners.clear();
        if (listener != null) listeners.add(listener);
    }

    public void addListener(BannerListener listener) { listeners.add(listener); }

    public ImpressionData getImpressionData() {
        return impressionData != null ? impressionData : StandInBannerImpressions.none();
    }

    public void load(BannerOptions options) {
        String requestId = UUID.randomUUID().toString();
        for (BannerListener l : new ArrayList<>(listeners)) l.onRequestStart(placementId, requestId);
        StandInAds.load("fairbid", placementId, new StandInAds.LoadCallback() {
            public void onLoaded() {
                if (destroyed) return;
                impressionData = StandInBannerImpressions.fill(requestId);
                showReported = false;
                for (BannerListener l : new ArrayList<>(listeners)) l.onLoad(placementId);
                if (showOnLoad || isAttachedToWindow()) reportShow();
            }

            public void onFailed(int code, String message) {
                if (destroyed) return;
                for (BannerListener l : new ArrayList<>(listeners)) l.onError(placementId, new BannerError(message, RequestFailure.NO_FILL));
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (impressionData != null && !destroyed) reportShow();
    }

    boolean isLoaded() { return impressionData != null && !destroyed; }

    /** Reports the loaded banner shown once more (it was placed again). */
    void showAgain() {
        showReported = false;
        reportShow();
    }

    private void reportShow() {
        if (showReported) return;
        showReported = true;
        for (BannerListener l : new ArrayList<>(listeners)) l.onShow(placementId, impressionData);
    }

    public void destroy() {
        destroyed = true;
        listeners.clear();
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }
}
