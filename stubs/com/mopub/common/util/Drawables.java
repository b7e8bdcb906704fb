// Stand-in for MoPub's SDK (com.mopub, retired and not served by Maven): see stubs/com/mopub/mobileads/MoPubInterstitial.java.
package com.mopub.common.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/** MoPub's own drawables; the stand-in's privacy icon is a plain grey square. */
public enum Drawables {
    NATIVE_PRIVACY_INFORMATION_ICON(Color.GRAY);

    private final int color;

    Drawables(int color) {
        this.color = color;
    }

    public Drawable createDrawable(Context context) {
        return new ColorDrawable(color);
    }
}
