// Stand-in for the FairBid SDK (com.fyber:fairbid-sdk, not served here): only what the FairBid mediation adapters call.
// Placements load and show through the stand-in (FullscreenPlacements); events reach the listener set here.
package com.fyber.fairbid.ads;

import android.app.Activity;

import com.fyber.fairbid.ads.rewarded.RewardedListener;

public final class Rewarded {
    private static RewardedListener listener;

    private static final FullscreenPlacements placements = new FullscreenPlacements(ImpressionData.PlacementType.REWARDED) {
        void onRequestStart(String placementId, String requestId) { if (listener != null) listener.onRequestStart(placementId, requestId); }
        void onAvailable(String placementId) { if (listener != null) listener.onAvailable(placementId); }
        void onUnavailable(String placementId) { if (listener != null) listener.onUnavailable(placementId); }
        void onShow(String placementId, ImpressionData data) { if (listener != null) listener.onShow(placementId, data); }
        void onShowFailure(String placementId, ImpressionData data) { if (listener != null) listener.onShowFailure(placementId, data); }
        void onClick(String placementId) { if (listener != null) listener.onClick(placementId); }
        void onCompletion(String placementId, boolean userRewarded) { if (listener != null) listener.onCompletion(placementId, userRewarded); }
        void onHide(String placementId) { if (listener != null) listener.onHide(placementId); }
    };

    private Rewarded() {}

    public static void setRewardedListener(RewardedListener l) { listener = l; }

    public static void request(String placementId) { placements.request(placementId); }

    /**
     * The options are ignored here as well, though FairBid sends their custom parameters with the
     * request.
     */
    public static void request(String placementId, RequestOptions options) { placements.request(placementId); }

    public static boolean isAvailable(String placementId) { return placements.isAvailable(placementId); }

    public static ImpressionData getImpressionData(String placementId) { return placements.getImpressionData(placementId); }

    /**
     * The options are ignored in this stub, unlike FairBid, which hands their custom parameters to
     * the server-side reward callback.
     */
    public static void show(String placementId, ShowOptions options, Activity activity) { placements.show(placementId, activity); }
}
