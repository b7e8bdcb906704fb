package com.facebook.ads;

import android.content.Context;

import adnetwork.stub.StandInAds;

/**
 * Stand-in for Meta Audience Network's native ad (the network's SDK is not served): a load
 * asks no server, it is answered on the main thread through StandInAds ("facebook" in
 * StandInAds.failingNetworks makes it fail with no fill). The loaded ad is a plain one whose cover image is
 * a solid colour, shown by MediaView. It earns nothing.
 */
public class NativeAd implements Ad {
    private final Context context;
    private final String placementId;
    private AdListener listener;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        StandInAds.load("facebook", placementId, new StandInAds.LoadCallback() {
            @Override public void onLoaded() {
                loaded = true;
                if (listener != null) listener.onAdLoaded(NativeAd.this);
            }

            @Override public void onFailed(int code, String message) {
                if (listener != null) listener.onError(NativeAd.this, new AdError(AdError.NO_FILL_ERROR_CODE, message));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** The ad's cover image; null until the ad has loaded. */
    public Image getAdCoverImage() {
        return loaded ? new Image(0xFF3B5998, 1200, 628) : null;
    }

    @Override
    public void destroy() {
        listener = null;
        loaded = false;
    }

    /** A native ad's image: here a solid colour of the given size. */
    public static class Image {
        final int color;
        private final int width;
        private final int height;

        Image(int color, int width, int height) {
            this.color = color;
            this.width = width;
            this.height = height;
        }

        public int getWidth() { return width; }

        public int getHeight() { return height; }
    }
}
