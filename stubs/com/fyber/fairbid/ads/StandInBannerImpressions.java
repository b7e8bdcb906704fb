// Stand-in for the FairBid SDK (com.fyber:fairbid-sdk, not served here): only what the FairBid mediation adapters call.
// The banner fills of the stand-in (PlacementImpression is package-private): one demand source, a CPM of 1.0.
package com.fyber.fairbid.ads;

public final class StandInBannerImpressions {
    private StandInBannerImpressions() {}

    public static ImpressionData fill(String requestId) {
        return new PlacementImpression(ImpressionData.PlacementType.BANNER, requestId, "creative-" + requestId, FullscreenPlacements.NET_PAYOUT);
    }

    /** What a banner reports before it has an ad. */
    public static ImpressionData none() {
        return new PlacementImpression(ImpressionData.PlacementType.BANNER, "", null, 0);
    }
}
