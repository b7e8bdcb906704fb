// Stand-in for Google Mobile Ads' MobileAds: only the ad inspector the debugging suite opens. The
// inspector is Google's own screen; the stand-in keeps that it was asked for and reports it closed at once.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static volatile int adInspectorOpened;

    private MobileAds() {}

    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        adInspectorOpened++;
        if (listener != null) listener.onAdInspectorClosed(null);
    }
}
