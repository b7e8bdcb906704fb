// Stand-in for MoPub's SDK (com.mopub, retired and not served by Maven): see stubs/com/mopub/mobileads/MoPubInterstitial.java.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A loaded native ad with the renderer chosen for it. */
public class NativeAd {
    private final Context context;
    private final BaseNativeAd baseNativeAd;
    private final MoPubAdRenderer renderer;

    public NativeAd(Context context, BaseNativeAd baseNativeAd, MoPubAdRenderer renderer) {
        this.context = context;
        this.baseNativeAd = baseNativeAd;
        this.renderer = renderer;
    }

    public BaseNativeAd getBaseNativeAd() {
        return baseNativeAd;
    }

    public MoPubAdRenderer getMoPubAdRenderer() {
        return renderer;
    }

    public View createAdView(Context context, ViewGroup parent) {
        return renderer.createAdView(context, parent);
    }

    @SuppressWarnings("unchecked")
    public void renderAdView(View view) {
        renderer.renderAdView(view, baseNativeAd);
    }

    public void prepare(View view) {
        baseNativeAd.prepare(view);
    }

    public void clear(View view) {
        baseNativeAd.clear(view);
    }

    public void destroy() {
        baseNativeAd.destroy();
    }
}
