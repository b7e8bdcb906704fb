// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, not served here): only what the MAX mediation adapters call.
// One ad the stand-in MAX "loaded" for an ad unit; it earns nothing (revenue 0) and names the stand-in network.
package com.applovin.mediation;

public class MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final String placement;

    public MaxAd(String adUnitId, MaxAdFormat format, String placement) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.placement = placement;
    }

    public MaxAdFormat getFormat() { return format; }
    public String getPlacement() { return placement; }
    public double getRevenue() { return 0.0; }
    public String getRevenuePrecision() { return "exact"; }
    public String getNetworkName() { return "StandIn"; }
    public String getNetworkPlacement() { return adUnitId; }
    public String getCreativeId() { return adUnitId + "-creative"; }
    public String getAdReviewCreativeId() { return null; }
    public String getSize() { return format.getLabel(); }
    /** The MAX waterfall this ad came from: the stand-in's one network. */
    public String getWaterfall() { return "[StandIn: loaded]"; }
}
