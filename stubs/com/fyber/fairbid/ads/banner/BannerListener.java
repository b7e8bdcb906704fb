// Stand-in for the FairBid SDK (com.fyber:fairbid-sdk, not served here): only what the FairBid mediation adapters call.
package com.fyber.fairbid.ads.banner;

import com.fyber.fairbid.ads.ImpressionData;

public interface BannerListener {
    void onError(String placementId, BannerError error);
    void onLoad(String placementId);
    void onShow(String placementId, ImpressionData impressionData);
    void onClick(String placementId);
    void onRequestStart(String placementId, String requestId);
}
