// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served here): only what the Yandex mediation adapter calls.
package com.yandex.mobile.ads.banner;

import android.content.Context;

public class BannerAdSize {
    private final int width, height;

    private BannerAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static BannerAdSize fixedSize(Context context, int width, int height) { return new BannerAdSize(width, height); }

    public int getWidth() { return width; }
    public int getHeight() { return height; }

    @Override
    public String toString() { return width + "x" + height; }
}
