package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for Meta Audience Network's media view: shows a loaded NativeAd's cover colour. */
public class MediaView extends FrameLayout {
    private NativeAd nativeAd;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Account Kit's media view plays the ad's image or video; this stub only paints the cover
     * colour, or clears it to transparent when no loaded ad is set.
     */
    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        NativeAd.Image cover = nativeAd == null ? null : nativeAd.getAdCoverImage();
        setBackgroundColor(cover == null ? 0 : cover.color);
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }
}
