// Stand-in for MoPub's SDK (com.mopub, retired and not served by Maven): see stubs/com/mopub/mobileads/MoPubInterstitial.java.
package com.mopub.nativeads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import adnetwork.stub.StandInAds;

/**
 * Requests native ads of an ad unit. The stand-in network (name "mopub") answers at once with a StaticNativeAd
 * naming the ad unit, handed on with the first registered renderer that supports it; a failing network, or no
 * renderer for the ad, answers onNativeFail.
 */
public class MoPubNative {
    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);
        void onNativeFail(NativeErrorCode errorCode);
    }

    private final Context context;
    private final String adUnitId;
    private MoPubNativeNetworkListener listener;
    private final List<MoPubAdRenderer> renderers = new ArrayList<>();

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
        renderers.add(renderer);
    }

    public void makeRequest() {
        makeRequest(null);
    }

    public void makeRequest(RequestParameters requestParameters) {
        StandInAds.load("mopub", adUnitId, new StandInAds.LoadCallback() {
            @Override public void onLoaded() {
                if (listener == null) return;
                StaticNativeAd ad = new StaticNativeAd();
                ad.setTitle("Stand-in ad " + adUnitId);
                ad.setText("A native ad of the stand-in network");
                ad.setCallToAction("Open");
                for (MoPubAdRenderer renderer : renderers) {
                    if (renderer.supports(ad)) {
                        listener.onNativeLoad(new NativeAd(context, ad, renderer));
                        return;
                    }
                }
                listener.onNativeFail(NativeErrorCode.NATIVE_RENDERER_CONFIGURATION_ERROR);
            }

            @Override public void onFailed(int code, String message) {
                if (listener != null) listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
            }
        });
    }

    public void destroy() {
        listener = null;
        renderers.clear();
    }
}
