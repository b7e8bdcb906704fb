// Stand-in for the LevelPlay (ironSource / Unity) SDK (com.unity3d.ads-mediation, not served here): only what the LevelPlay mediation adapters call.
// What LevelPlay tells about a loaded ad: its auction, the network that filled it and the revenue of one impression
// in dollars (the stand-in's fills: a CPM of 1.0, so 0.001).
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
    private final String auctionId;
    private final String adNetwork;
    private final Double revenue;

    public AdInfo(String auctionId, String adNetwork, Double revenue) {
        this.auctionId = auctionId;
        this.adNetwork = adNetwork;
        this.revenue = revenue;
    }

    public String getAuctionId() { return auctionId; }
    public String getAdNetwork() { return adNetwork; }
    public Double getRevenue() { return revenue; }

    @Override
    public String toString() { return "AdInfo{auction " + auctionId + ", " + adNetwork + ", " + revenue + "}"; }
}
