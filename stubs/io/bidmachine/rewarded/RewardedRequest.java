// Stand-in for the BidMachine SDK (io.bidmachine:ads, not served here): only what the Stack (BidMachine) mediation adapter calls.
package io.bidmachine.rewarded;

import io.bidmachine.AdContentType;

public class RewardedRequest extends io.bidmachine.AdRequest<RewardedRequest> {
    public interface AdRequestListener extends io.bidmachine.AdRequest.Listener<RewardedRequest> {}

    RewardedRequest(AdContentType adContentType, String placementId, AdRequestListener listener) {
        super(adContentType, placementId, listener);
    }

    public static class Builder {
        private AdContentType adContentType = AdContentType.All;
        private String placementId;
        private AdRequestListener listener;

        public Builder setAdContentType(AdContentType adContentType) { this.adContentType = adContentType; return this; }
        public Builder setPlacementId(String placementId) { this.placementId = placementId; return this; }
        public Builder setListener(AdRequestListener listener) { this.listener = listener; return this; }
        public RewardedRequest build() { return new RewardedRequest(adContentType, placementId, listener); }
    }
}
