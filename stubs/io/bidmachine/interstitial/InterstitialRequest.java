// Stand-in for the BidMachine SDK (io.bidmachine:ads, not served here): only what the Stack (BidMachine) mediation adapter calls.
package io.bidmachine.interstitial;

import io.bidmachine.AdContentType;

public class InterstitialRequest extends io.bidmachine.AdRequest<InterstitialRequest> {
    public interface AdRequestListener extends io.bidmachine.AdRequest.Listener<InterstitialRequest> {}

    InterstitialRequest(AdContentType adContentType, String placementId, AdRequestListener listener) {
        super(adContentType, placementId, listener);
    }

    public static class Builder {
        private AdContentType adContentType = AdContentType.All;
        private String placementId;
        private AdRequestListener listener;

        public Builder setAdContentType(AdContentType adContentType) { this.adContentType = adContentType; return this; }
        public Builder setPlacementId(String placementId) { this.placementId = placementId; return this; }
        public Builder setListener(AdRequestListener listener) { this.listener = listener; return this; }
        public InterstitialRequest build() { return new InterstitialRequest(adContentType, placementId, listener); }
    }
}
