// Stand-in for the BidMachine SDK (io.bidmachine:ads, not served here): only what the Stack (BidMachine) mediation adapter calls.
// The auction runs on the device without a server: it is won at a fixed stand-in price, or fails with NO_CONTENT
// when "bidmachine" is switched to fail (adnetwork.stub.StandInAds).
package io.bidmachine;

import android.content.Context;

import java.util.UUID;

import adnetwork.stub.StandInAds;
import io.bidmachine.models.AuctionResult;
import io.bidmachine.utils.BMError;

public abstract class AdRequest<SelfType extends AdRequest<SelfType>> {
    public static final double STAND_IN_PRICE = 1.0;

    public interface Listener<R> {
        void onRequestSuccess(R request, AuctionResult result);
        void onRequestFailed(R request, BMError error);
        void onRequestExpired(R request);
    }

    protected final AdContentType adContentType;
    protected final String placementId;
    private final Listener<SelfType> listener;
    private AuctionResult auctionResult;
    private boolean destroyed;

    protected AdRequest(AdContentType adContentType, String placementId, Listener<SelfType> listener) {
        this.adContentType = adContentType;
        this.placementId = placementId;
        this.listener = listener;
    }

    public AuctionResult getAuctionResult() { return auctionResult; }

    public boolean isDestroyed() { return destroyed; }

    @SuppressWarnings("unchecked")
    public void request(Context context) {
        String format = adContentType == AdContentType.Video ? "video" : "banner";
        StandInAds.load("bidmachine", String.valueOf(placementId), new StandInAds.LoadCallback() {
            public void onLoaded() {
                if (destroyed) return;
                auctionResult = new AuctionResult(UUID.randomUUID().toString(), STAND_IN_PRICE, format);
                if (listener != null) listener.onRequestSuccess((SelfType) AdRequest.this, auctionResult);
            }

            public void onFailed(int code, String message) {
                if (!destroyed && listener != null) listener.onRequestFailed((SelfType) AdRequest.this, new BMError(BMError.NO_CONTENT, message));
            }
        });
    }

    public void destroy() { destroyed = true; }
}
