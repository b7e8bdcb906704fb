// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served here): only what the Yandex mediation adapter calls.
// A solid-colour banner (adnetwork.stub.StandInBannerView); the impression is reported once it is attached.
package com.yandex.mobile.ads.banner;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import adnetwork.stub.StandInAds;
import adnetwork.stub.StandInBannerView;

public class BannerAdView extends StandInBannerView {
    private String adUnitId;
    private BannerAdSize adSize;
    private BannerAdEventListener listener;
    private boolean loaded, destroyed, impressed;

    public BannerAdView(Context context) {
        super(context);
        setOnAdClick(() -> { if (listener != null) listener.onAdClicked(); });
    }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    /**
     * The size is stored but never used to lay out this banner, which the real SDK sizes to it.
     */
    public void setAdSize(BannerAdSize adSize) { this.adSize = adSize; }
    public void setBannerAdEventListener(BannerAdEventListener listener) { this.listener = listener; }

    /**
     * The AdRequest is ignored here; the real SDK sends its settings with the request.
     */
    public void loadAd(AdRequest request) {
        StandInAds.load("yandex", adUnitId, new StandInAds.LoadCallback() {
            public void onLoaded() {
                if (destroyed) return;
                loaded = true;
                if (listener != null) listener.onAdLoaded();
                if (isAttachedToWindow()) impression();
            }

            public void onFailed(int code, String message) {
                if (!destroyed && listener != null) listener.onAdFailedToLoad(new AdRequestError(AdRequestError.NO_FILL, message));
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) impression();
    }

    private void impression() {
        if (impressed) return;
        impressed = true;
        if (listener != null) listener.onImpression(new ImpressionData("{\"ad_unit_id\":\"" + adUnitId + "\"}"));
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
