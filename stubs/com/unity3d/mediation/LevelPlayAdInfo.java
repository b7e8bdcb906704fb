// Stand-in for the LevelPlay (ironSource / Unity) SDK (com.unity3d.ads-mediation, not served here): only what the LevelPlay mediation adapters call.
// What LevelPlay tells about a loaded ad: its auction, the network that won it and the revenue of one impression
// in dollars (the stand-in's fills: a CPM of 1.0, so 0.001).
package com.unity3d.mediation;

public class LevelPlayAdInfo {
    private final String adUnitId;
    private final String auctionId;
    private final String adNetwork;
    private final double revenue;

    public LevelPlayAdInfo(String adUnitId, String auctionId, String adNetwork, double revenue) {
        this.adUnitId = adUnitId;
        this.auctionId = auctionId;
        this.adNetwork = adNetwork;
        this.revenue = revenue;
    }

    public String getAdUnitId() { return adUnitId; }
    public String getAuctionId() { return auctionId; }
    public String getAdNetwork() { return adNetwork; }
    public double getRevenue() { return revenue; }

    @Override
    public String toString() { return "LevelPlayAdInfo{" + adUnitId + ", auction " + auctionId + ", " + adNetwork + ", " + revenue + "}"; }
}
