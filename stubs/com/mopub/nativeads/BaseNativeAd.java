// Stand-in for MoPub's SDK (com.mopub, retired and not served by Maven): see stubs/com/mopub/mobileads/MoPubInterstitial.java.
package com.mopub.nativeads;

import android.view.View;

/** A network's native ad: tells its listener when it was seen and clicked. */
public abstract class BaseNativeAd {
    public interface NativeEventListener {
        void onAdImpressed();
        void onAdClicked();
    }

    private NativeEventListener nativeEventListener;

    public void setNativeEventListener(NativeEventListener listener) {
        this.nativeEventListener = listener;
    }

    protected final void notifyAdImpressed() {
        if (nativeEventListener != null) nativeEventListener.onAdImpressed();
    }

    protected final void notifyAdClicked() {
        if (nativeEventListener != null) nativeEventListener.onAdClicked();
    }

    /** Tracks the ad's view: seen once it is attached to a window, clicked on a tap. */
    public abstract void prepare(View view);

    public abstract void clear(View view);

    public abstract void destroy();
}
