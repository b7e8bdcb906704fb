// Stand-in for the FairBid SDK (com.fyber:fairbid-sdk, not served here): only what the FairBid mediation adapters call.
// Starting needs no server: start() reports the stand-in network as started and mediation as started, on the main
// thread, to the listener given; hasStarted() tells afterwards.
package com.fyber.fairbid.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fyber.fairbid.ads.mediation.MediatedNetwork;

public final class FairBid {
    private final String appId;
    private FairBidListener listener;

    private FairBid(String appId) { this.appId = appId; }

    public static FairBid configureForAppId(String appId) { return new FairBid(appId); }

    public FairBid withFairBidListener(FairBidListener listener) {
        this.listener = listener;
        return this;
    }

    private static boolean started;
    private static java.lang.ref.WeakReference<Activity> startedActivity;

    /** Whether a start has gone through (an app id was given). */
    public static boolean hasStarted() { return started; }

    /** The activity FairBid was started with, while it lives (null before a start). */
    public static Activity startedActivity() { return startedActivity == null ? null : startedActivity.get(); }

    public void start(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId == null || appId.isEmpty()) {
                if (listener != null) listener.mediationFailedToStart("No app id", 1);
                return;
            }
            started = true;
            startedActivity = new java.lang.ref.WeakReference<>(activity);
            if (listener != null) {
                listener.onNetworkStarted(new MediatedNetwork("fairbid", "stand-in"));
                listener.mediationStarted();
            }
        });
    }

    // The test suite is FairBid's own screen; the stand-in only keeps that it was asked for.
    public static volatile int testSuiteShown;
    public static void showTestSuite(Activity activity) { testSuiteShown++; }
}
