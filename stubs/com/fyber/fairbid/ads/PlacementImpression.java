// Stand-in for the FairBid SDK (com.fyber:fairbid-sdk, not served here): only what the FairBid mediation adapters call.
// A fill of the stand-in, from its one demand source "fairbid".
package com.fyber.fairbid.ads;

final class PlacementImpression implements ImpressionData {
    private final PlacementType placementType;
    private final String requestId;
    private final String creativeId;
    private final double netPayout;

    PlacementImpression(PlacementType placementType, String requestId, String creativeId, double netPayout) {
        this.placementType = placementType;
        this.requestId = requestId;
        this.creativeId = creativeId;
        this.netPayout = netPayout;
    }

    public PlacementType getPlacementType() { return placementType; }
    public String getRequestId() { return requestId; }
    public String getCreativeId() { return creativeId; }
    public String getDemandSource() { return "fairbid"; }
    public String getNetworkInstanceId() { return "fairbid-standin"; }
    public double getNetPayout() { return netPayout; }

    @Override
    public String toString() { return "ImpressionData{" + placementType + ", requestId=" + requestId + ", creativeId=" + creativeId + "}"; }
}
