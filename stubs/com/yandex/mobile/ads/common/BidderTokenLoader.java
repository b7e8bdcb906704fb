// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served here): only what the Yandex mediation adapter calls.
// The token is made on the device (no server): "yandex-<ad type>-<random>"; fails when the network is set to fail.
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import adnetwork.stub.StandInAds;

public final class BidderTokenLoader {
    private BidderTokenLoader() {}

    public static void loadBidderToken(Context context, BidderTokenRequestConfiguration request, BidderTokenLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (StandInAds.fails("yandex")) listener.onBidderTokenFailedToLoad("yandex: token unavailable");
            else listener.onBidderTokenLoaded("yandex-" + request.getAdType().name().toLowerCase() + "-" + UUID.randomUUID());
        });
    }
}
