// Stand-in for the FairBid SDK (com.fyber:fairbid-sdk, not served here): only what the FairBid mediation adapters call.
// How a banner is placed: in a container the app gives, or at a position; its refresh mode, size and the custom
// parameters of its requests (e.g. a floor price).
package com.fyber.fairbid.ads.banner;

import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class BannerOptions {
    public enum RefreshMode { AUTO, MANUAL, OFF }

    ViewGroup container;
    BannerPosition position = BannerPosition.BOTTOM;
    RefreshMode refreshMode = RefreshMode.AUTO;
    BannerSize size = BannerSize.SMART;
    boolean hideOnShow;
    final Map<String, String> customParameters = new HashMap<>();

    public BannerOptions placeInContainer(ViewGroup container) { this.container = container; return this; }
    public BannerOptions placeAt(BannerPosition position) { this.position = position; return this; }
    public BannerOptions setRefreshMode(RefreshMode mode) { this.refreshMode = mode; return this; }
    public BannerOptions withSize(BannerSize size) { this.size = size; return this; }
    public BannerOptions hideOnShow() { this.hideOnShow = true; return this; }
    public BannerOptions setCustomParameters(Map<String, String> parameters) { customParameters.putAll(parameters); return this; }

    public ViewGroup getContainer() { return container; }
    public RefreshMode getRefreshMode() { return refreshMode; }
    public BannerSize getSize() { return size; }
    public Map<String, String> getCustomParameters() { return customParameters; }
}
