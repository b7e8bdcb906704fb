// Stand-in for the FairBid SDK (com.fyber:fairbid-sdk, not served here): only what the FairBid mediation adapters call.
// What FairBid reports about a filled placement; the stand-in fills it from its one stand-in demand source.
package com.fyber.fairbid.ads;

public class ImpressionData {
    public enum PlacementType { INTERSTITIAL, REWARDED, BANNER }

    private final PlacementType placementType;
    private final String requestId;
    private final String creativeId;
    private final double netPayout;

    ImpressionData(PlacementType placementType, String requestId, String creativeId, double netPayout) {
        this.placementType = placementType;
        this.requestId = requestId;
        this.creativeId = creativeId;
        this.netPayout = netPayout;
    }

    public PlacementType getPlacementType() { return placementType; }
    public String getRequestId() { return requestId; }
    public String getCreativeId() { return creativeId; }
    /** The stand-in's demand source: a fill comes from "fairbid" itself. */
    public String getDemandSource() { return "fairbid"; }
    public String getNetworkInstanceId() { return "fairbid-standin"; }
    /** Revenue of one impression in dollars (a CPM of 1.0 is 0.001). */
    public double getNetPayout() { return netPayout; }

    @Override
    public String toString() { return "ImpressionData{" + placementType + ", requestId=" + requestId + ", creativeId=" + creativeId + "}"; }
}
