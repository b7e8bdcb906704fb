// Stand-in for the FairBid SDK (com.fyber:fairbid-sdk, not served here): only what the FairBid mediation adapters call.
package com.fyber.fairbid.ads.interstitial;

import com.fyber.fairbid.ads.ImpressionData;

public interface InterstitialListener {
    void onShow(String placementId, ImpressionData impressionData);
    void onClick(String placementId);
    void onHide(String placementId);
    void onShowFailure(String placementId, ImpressionData impressionData);
    void onAvailable(String placementId);
    void onUnavailable(String placementId);
    void onRequestStart(String placementId, String requestId);
}
