// Stand-in for MoPub's SDK (com.mopub: the interstitial, native ads and their renderers, request parameters and the
// privacy icon), which was retired and is not served by Maven. Like the other ad-network stand-ins (adnetwork.stub
// .StandInAds, network name "mopub" in StandInAds.failingNetworks) an ad unit loads at once without any server, an
// interstitial shows as the plain StandInAdActivity and reports shown, clicked and dismissed. Nothing is earned.
package com.mopub.mobileads;

import android.app.Activity;

import adnetwork.stub.StandInAds;

public class MoPubInterstitial {
    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);
        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);
        void onInterstitialShown(MoPubInterstitial interstitial);
        void onInterstitialClicked(MoPubInterstitial interstitial);
        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    public static final String NETWORK = "mopub";

    private final Activity activity;
    private final String adUnitId;
    private InterstitialAdListener listener;
    private boolean ready;
    private boolean destroyed;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public InterstitialAdListener getInterstitialAdListener() {
        return listener;
    }

    public void load() {
        ready = false;
        StandInAds.load(NETWORK, adUnitId, new StandInAds.LoadCallback() {
            @Override public void onLoaded() {
                if (destroyed) return;
                ready = true;
                if (listener != null) listener.onInterstitialLoaded(MoPubInterstitial.this);
            }

            @Override public void onFailed(int code, String message) {
                if (!destroyed && listener != null) listener.onInterstitialFailed(MoPubInterstitial.this, MoPubErrorCode.NO_FILL);
            }
        });
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    /** Shows a loaded ad once; false when none is ready. */
    public boolean show() {
        if (!isReady()) return false;
        ready = false;
        StandInAds.show(activity, new StandInAds.Session(NETWORK)
                .shown(() -> { if (listener != null) listener.onInterstitialShown(this); })
                .clicked(() -> { if (listener != null) listener.onInterstitialClicked(this); })
                .closed(() -> { if (listener != null) listener.onInterstitialDismissed(this); }));
        return true;
    }

    public void destroy() {
        destroyed = true;
        ready = false;
        listener = null;
    }
}
