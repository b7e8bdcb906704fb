// Stand-in for the FairBid SDK (com.fyber:fairbid-sdk, not served here): only what the FairBid mediation adapters call.
// What FairBid reports about a filled placement (the stand-in's fills are PlacementImpression).
package com.fyber.fairbid.ads;

public interface ImpressionData {
    enum PlacementType { INTERSTITIAL, REWARDED, BANNER }

    PlacementType getPlacementType();
    String getRequestId();
    String getCreativeId();
    String getDemandSource();
    String getNetworkInstanceId();
    /** Revenue of one impression in dollars (a CPM of 1.0 is 0.001). */
    double getNetPayout();
}
