// Stand-in for the BidMachine SDK (io.bidmachine:ads, not served here): only what the Stack (BidMachine) mediation adapter calls.
// A solid-colour banner (adnetwork.stub.StandInBannerView) shown for a request whose auction was won.
package io.bidmachine.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adnetwork.stub.StandInBannerView;
import io.bidmachine.utils.BMError;

public class BannerView extends StandInBannerView {
    private BannerListener listener;
    private boolean loaded, impressed;

    public BannerView(Context context) {
        super(context);
        setOnAdClick(() -> { if (listener != null) listener.onAdClicked(this); });
    }

    public void setListener(BannerListener listener) { this.listener = listener; }

    public void load(BannerRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            // Unlike the real SDK, which runs the auction for a request not yet sent, this stub
            // fails such a request with NO_CONTENT.
            if (request.getAuctionResult() != null && !request.isDestroyed()) {
                loaded = true;
                listener.onAdLoaded(this);
                if (isAttachedToWindow()) impression();
            } else {
                listener.onAdLoadFailed(this, new BMError(BMError.NO_CONTENT, "request has no won auction"));
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) impression();
    }

    private void impression() {
        if (impressed || listener == null) return;
        impressed = true;
        listener.onAdImpression(this);
    }

    public void destroy() { listener = null; }
}
