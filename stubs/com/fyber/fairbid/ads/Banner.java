// Stand-in for the FairBid SDK (com.fyber:fairbid-sdk, not served here): only what the FairBid mediation adapters call.
// Banners of placements: show loads one (adnetwork.stub.StandInAds, network name "fairbid") into the options'
// container and reports request start, load and show, or an error, to the listener set here; a tap is a click.
// Showing a placement whose banner is loaded already shows that banner again (in the new container).
// hide takes the banner off screen, destroy removes it. getAvailableBanners gives a new banner of a placement to
// load on its own (BannerView), made with the activity FairBid was started with.
package com.fyber.fairbid.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fyber.fairbid.ads.banner.BannerError;
import com.fyber.fairbid.ads.banner.BannerListener;
import com.fyber.fairbid.ads.banner.BannerOptions;
import com.fyber.fairbid.ads.banner.BannerView;
import com.fyber.fairbid.ads.banner.StandInBanners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Banner {
    private static BannerListener listener;
    private static final Map<String, BannerView> shown = new HashMap<>();

    private Banner() {}

    public static void setBannerListener(BannerListener l) { listener = l; }

    private static final BannerListener forward = new BannerListener() {
        public void onError(String placementId, BannerError error) { if (listener != null) listener.onError(placementId, error); }
        public void onLoad(String placementId) { if (listener != null) listener.onLoad(placementId); }
        public void onShow(String placementId, ImpressionData impressionData) { if (listener != null) listener.onShow(placementId, impressionData); }
        public void onClick(String placementId) { if (listener != null) listener.onClick(placementId); }
        public void onRequestStart(String placementId, String requestId) { if (listener != null) listener.onRequestStart(placementId, requestId); }
    };

    public static void show(String placementId, BannerOptions options, Activity activity) {
        BannerView loaded = shown.get(placementId);
        if (loaded != null && StandInBanners.isLoaded(loaded)) {
            // The placement's banner is loaded already (e.g. hidden after a bid): it moves into the new container.
            if (loaded.getParent() instanceof ViewGroup) ((ViewGroup) loaded.getParent()).removeView(loaded);
            if (options.getContainer() != null) options.getContainer().addView(loaded);
            loaded.setVisibility(View.VISIBLE);
            StandInBanners.showAgain(loaded);
            return;
        }
        destroy(placementId);
        BannerView view = new BannerView(activity, placementId);
        StandInBanners.showOnLoad(view);
        view.setBannerListener(forward);
        shown.put(placementId, view);
        if (options.getContainer() != null) options.getContainer().addView(view);
        view.load(options);
    }

    public static void hide(String placementId) {
        BannerView view = shown.get(placementId);
        if (view != null) view.setVisibility(View.GONE);
    }

    public static void destroy(String placementId) {
        BannerView view = shown.remove(placementId);
        if (view != null) view.destroy();
    }

    public static List<BannerView> getAvailableBanners(String placementId) {
        List<BannerView> banners = new ArrayList<>();
        Context context = FairBid.startedActivity();
        if (context != null) banners.add(new BannerView(context, placementId));
        return banners;
    }
}
