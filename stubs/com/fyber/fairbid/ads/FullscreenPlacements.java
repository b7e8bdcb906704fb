// Stand-in for the FairBid SDK (com.fyber:fairbid-sdk, not served here): only what the FairBid mediation adapters call.
// The placements of one fullscreen ad type: a request loads at once without a server (adnetwork.stub.StandInAds,
// network name "fairbid"), show opens the stand-in ad screen. Events go to the listener the type has set.
package com.fyber.fairbid.ads;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import adnetwork.stub.StandInAds;

abstract class FullscreenPlacements {
    /** The stand-in's fill: a CPM of 1.0. */
    static final double NET_PAYOUT = 0.001;

    private final ImpressionData.PlacementType type;
    private final Map<String, ImpressionData> available = new HashMap<>();

    FullscreenPlacements(ImpressionData.PlacementType type) { this.type = type; }

    abstract void onRequestStart(String placementId, String requestId);
    abstract void onAvailable(String placementId);
    abstract void onUnavailable(String placementId);
    abstract void onShow(String placementId, ImpressionData impressionData);
    abstract void onShowFailure(String placementId, ImpressionData impressionData);
    abstract void onClick(String placementId);
    abstract void onCompletion(String placementId, boolean userRewarded);
    abstract void onHide(String placementId);

    void request(String placementId) {
        String requestId = UUID.randomUUID().toString();
        onRequestStart(placementId, requestId);
        StandInAds.load("fairbid", placementId, new StandInAds.LoadCallback() {
            public void onLoaded() {
                available.put(placementId, new PlacementImpression(type, requestId, "creative-" + requestId, NET_PAYOUT));
                onAvailable(placementId);
            }

            public void onFailed(int code, String message) {
                onUnavailable(placementId);
            }
        });
    }

    boolean isAvailable(String placementId) { return available.containsKey(placementId); }

    ImpressionData getImpressionData(String placementId) {
        ImpressionData data = available.get(placementId);
        return data != null ? data : new PlacementImpression(type, "", null, 0);
    }

    void show(String placementId, Activity activity) {
        ImpressionData data = available.remove(placementId);
        if (data == null) {
            onShowFailure(placementId, getImpressionData(placementId));
            return;
        }
        StandInAds.Session session = new StandInAds.Session("fairbid")
                .shown(() -> onShow(placementId, data))
                .clicked(() -> onClick(placementId))
                .closed(() -> onHide(placementId));
        if (type == ImpressionData.PlacementType.REWARDED) session.reward(() -> onCompletion(placementId, true));
        StandInAds.show(activity, session);
    }
}
