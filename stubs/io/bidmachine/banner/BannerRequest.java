// Stand-in for the BidMachine SDK (io.bidmachine:ads, not served here): only what the Stack (BidMachine) mediation adapter calls.
package io.bidmachine.banner;

import io.bidmachine.AdContentType;

public class BannerRequest extends io.bidmachine.AdRequest<BannerRequest> {
    public interface AdRequestListener extends io.bidmachine.AdRequest.Listener<BannerRequest> {}

    BannerRequest(AdContentType adContentType, String placementId, AdRequestListener listener) {
        super(adContentType, placementId, listener);
    }

    /**
     * Unlike the real builder, this one has no banner size setting.
     */
    public static class Builder {
        private AdContentType adContentType = AdContentType.All;
        private String placementId;
        private AdRequestListener listener;

        public Builder setAdContentType(AdContentType adContentType) { this.adContentType = adContentType; return this; }
        public Builder setPlacementId(String placementId) { this.placementId = placementId; return this; }
        public Builder setListener(AdRequestListener listener) { this.listener = listener; return this; }
        public BannerRequest build() { return new BannerRequest(adContentType, placementId, listener); }
    }
}
