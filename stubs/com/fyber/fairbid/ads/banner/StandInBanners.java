// Stand-in for the FairBid SDK (com.fyber:fairbid-sdk, not served here): the stand-in's own bridge from Banner to
// BannerView (they sit in two packages).
package com.fyber.fairbid.ads.banner;

public final class StandInBanners {
    private StandInBanners() {}

    public static void showOnLoad(BannerView view) { view.showOnLoad = true; }

    public static boolean isLoaded(BannerView view) { return view.isLoaded(); }

    public static void showAgain(BannerView view) { view.showAgain(); }
}
