// Stand-in for the FairBid SDK (com.fyber:fairbid-sdk, not served here): only what the FairBid mediation adapters call.
package com.fyber.fairbid.ads;

import java.util.Map;

public class RequestOptions {
    private Map<String, String> customParameters;

    public Map<String, String> getCustomParameters() { return customParameters; }
    public void setCustomParameters(Map<String, String> customParameters) { this.customParameters = customParameters; }
}
