// Stand-in for the LevelPlay (ironSource / Unity) SDK (com.unity3d.ads-mediation, not served here): only what the LevelPlay mediation adapters call.
// One paid impression: its ad format ("rewarded_video", ...), auction, network, placement and revenue in dollars.
package com.ironsource.mediationsdk.impressionData;

public class ImpressionData {
    private final String adFormat;
    private final String auctionId;
    private final String adNetwork;
    private final String placement;
    private final Double revenue;

    public ImpressionData(String adFormat, String auctionId, String adNetwork, String placement, Double revenue) {
        this.adFormat = adFormat;
        this.auctionId = auctionId;
        this.adNetwork = adNetwork;
        this.placement = placement;
        this.revenue = revenue;
    }

    public String getAdFormat() { return adFormat; }
    public String getAuctionId() { return auctionId; }
    public String getAdNetwork() { return adNetwork; }
    public String getPlacement() { return placement; }
    public Double getRevenue() { return revenue; }

    @Override
    public String toString() { return "ImpressionData{" + adFormat + ", auction " + auctionId + ", " + adNetwork + ", " + revenue + "}"; }
}
