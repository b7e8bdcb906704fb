// Stand-in for the FairBid SDK (com.fyber:fairbid-sdk, not served here): only what the FairBid mediation adapters call.
// Banners: the stand-in keeps the listener the adapters set; the banner adapters that show banners are not in the build.
package com.fyber.fairbid.ads;

import com.fyber.fairbid.ads.banner.BannerListener;

public final class Banner {
    private static BannerListener listener;

    private Banner() {}

    public static void setBannerListener(BannerListener l) { listener = l; }
}
