// Stand-in for the BidMachine SDK (io.bidmachine:ads, not served here): only what the Stack (BidMachine) mediation adapter calls.
// load() takes a request whose auction was won (or runs one); show() opens the stand-in ad screen.
package io.bidmachine.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adnetwork.stub.StandInAds;
import io.bidmachine.utils.BMError;

public class RewardedAd {
    private final Context context;
    private RewardedListener listener;
    private boolean loaded, destroyed;
    private RewardedRequest request;

    public RewardedAd(Context context) { this.context = context; }

    public RewardedAd setListener(RewardedListener listener) { this.listener = listener; return this; }

    public RewardedAd load(RewardedRequest request) {
        this.request = request;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || listener == null) return;
            // Unlike the real SDK, which runs the auction for a request not yet sent, this fails
            // it with NO_CONTENT.
            if (request.getAuctionResult() != null && !request.isDestroyed()) {
                loaded = true;
                listener.onAdLoaded(this);
            } else {
                listener.onAdLoadFailed(this, new BMError(BMError.NO_CONTENT, "request has no won auction"));
            }
        });
        return this;
    }

    public io.bidmachine.models.AuctionResult getAuctionResult() { return request == null ? null : request.getAuctionResult(); }

    public boolean canShow() { return loaded && !destroyed; }

    public void show() {
        if (!canShow()) {
            if (listener != null) listener.onAdShowFailed(this, new BMError(BMError.NO_CONTENT, "ad can't be shown"));
            return;
        }
        loaded = false;
        // Close always reports finished as true; the real SDK reports whether it was.
        StandInAds.show(context, new StandInAds.Session("bidmachine")
                .shown(() -> { if (listener != null) listener.onAdImpression(this); })
                .clicked(() -> { if (listener != null) listener.onAdClicked(this); })
                .reward(() -> { if (listener != null) listener.onAdRewarded(this); })
                .closed(() -> { if (listener != null) listener.onAdClosed(this, true); }));
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
