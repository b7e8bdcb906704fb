// Stand-in for the FairBid SDK (com.fyber:fairbid-sdk, not served here): only what the FairBid mediation adapters call.
package com.fyber.fairbid.ads.banner;

public class BannerError {
    private final String errorMessage;

    public BannerError(String errorMessage) { this.errorMessage = errorMessage; }

    public String getErrorMessage() { return errorMessage; }

    @Override
    public String toString() { return "BannerError{" + errorMessage + "}"; }
}
