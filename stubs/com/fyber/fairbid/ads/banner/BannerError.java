// Stand-in for the FairBid SDK (com.fyber:fairbid-sdk, not served here): only what the FairBid mediation adapters call.
package com.fyber.fairbid.ads.banner;

import com.fyber.fairbid.ads.RequestFailure;

public class BannerError {
    private final String errorMessage;
    private final RequestFailure failure;

    public BannerError(String errorMessage) { this(errorMessage, null); }

    public BannerError(String errorMessage, RequestFailure failure) {
        this.errorMessage = errorMessage;
        this.failure = failure;
    }

    public String getErrorMessage() { return errorMessage; }

    /** Why the request failed; null for an error that isn't a request's. */
    public RequestFailure getFailure() { return failure; }

    @Override
    public String toString() { return "BannerError{" + errorMessage + ", " + failure + "}"; }
}
