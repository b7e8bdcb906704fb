// Stand-in for the FairBid SDK (com.fyber:fairbid-sdk, not served here): only what the FairBid mediation adapters call.
package com.fyber.fairbid.ads.banner;

public enum BannerPosition { TOP, BOTTOM, CUSTOM }
